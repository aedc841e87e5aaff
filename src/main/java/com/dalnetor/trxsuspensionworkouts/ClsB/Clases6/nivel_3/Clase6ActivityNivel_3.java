/*
 * Lists the fifteen day routines of plan 6 at the hard level for DiasPlanActivity, in one dias
 * call made from the constructor. That call passes a title string, a level string and a header
 * drawable, then one routine class per day. Each listed class heads a routine whose steps refer
 * back to it through routine, as the Entreno_1 steps in this document refer to
 * Clase6Nivel3Entreno1.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.DiasPlanActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.Clase6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_2.Clase6Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_3.Clase6Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_4.Clase6Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.Clase6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.Clase6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.Clase6Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.Clase6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.Clase6Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.Clase6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.Clase6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_13.Clase6Nivel3Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.Clase6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.R;

/** The 15 days of plan 6 at level 3. */
public class Clase6ActivityNivel_3 extends DiasPlanActivity {

    public Clase6ActivityNivel_3() {
        // The varargs list holds fifteen classes in the order of the numbers in their names,
        // Entreno1 first and Entreno15 last. The drawable is the same clases_b_06 image that every
        // step shown here passes to routine. The title string resource has the same name.
        dias(R.string.clases_b_06, R.string.level_hard, R.drawable.clases_b_06,
                Clase6Nivel3Entreno1.class, Clase6Nivel3Entreno2.class, Clase6Nivel3Entreno3.class,
                Clase6Nivel3Entreno4.class, Clase6Nivel3Entreno5.class, Clase6Nivel3Entreno6.class,
                Clase6Nivel3Entreno7.class, Clase6Nivel3Entreno8.class, Clase6Nivel3Entreno9.class,
                Clase6Nivel3Entreno10.class, Clase6Nivel3Entreno11.class, Clase6Nivel3Entreno12.class,
                Clase6Nivel3Entreno13.class, Clase6Nivel3Entreno14.class, Clase6Nivel3Entreno15.class);
    }
}
