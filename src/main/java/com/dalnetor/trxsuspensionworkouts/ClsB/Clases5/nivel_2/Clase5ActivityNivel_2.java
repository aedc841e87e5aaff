/*
 * Lists the training days of plan 5 at the medium level. The constructor hands a title, a level
 * label, a picture and eleven day classes to the inherited dias method.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.DiasPlanActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2.Clase5Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_3.Clase5Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.Clase5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.Clase5Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.Clase5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.Clase5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.Clase5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_10.Clase5Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.Clase5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.R;

/** The 11 days of plan 5 at level 2. */
public class Clase5ActivityNivel_2 extends DiasPlanActivity {

    public Clase5ActivityNivel_2() {
        // The Entreno classes are passed from 1 to 11, so each class's place in the call matches
        // its number. R.drawable.clases_b_05 is the same picture that every shown step of
        // Clase5Nivel2Entreno1 passes to routine. Adding, removing or reordering a day means
        // editing both this argument list and the imports above.
        dias(R.string.clases_b_05, R.string.level_medium, R.drawable.clases_b_05,
                Clase5Nivel2Entreno1.class, Clase5Nivel2Entreno2.class, Clase5Nivel2Entreno3.class,
                Clase5Nivel2Entreno4.class, Clase5Nivel2Entreno5.class, Clase5Nivel2Entreno6.class,
                Clase5Nivel2Entreno7.class, Clase5Nivel2Entreno8.class, Clase5Nivel2Entreno9.class,
                Clase5Nivel2Entreno10.class, Clase5Nivel2Entreno11.class);
    }
}
