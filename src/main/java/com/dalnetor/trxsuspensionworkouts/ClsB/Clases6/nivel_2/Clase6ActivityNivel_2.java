/*
 * Lists the fifteen day screens of plan 6 at the medium level and hands them to DiasPlanActivity
 * through one dias call in the constructor, together with the plan's title string, level string
 * and image. Clase6Nivel2Entreno1, the first of them, names this class in its own clase call, so
 * the day screens and this list point at each other.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.DiasPlanActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.Clase6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_2.Clase6Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_3.Clase6Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.Clase6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.Clase6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.Clase6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_9.Clase6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.Clase6Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.Clase6Nivel2Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.Clase6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.R;

/** The 15 days of plan 6 at level 2. */
public class Clase6ActivityNivel_2 extends DiasPlanActivity {

    public Clase6ActivityNivel_2() {
        // The day classes are passed as trailing arguments in day order, from Entreno1 first to
        // Entreno15 last, and Clase6Nivel2Entreno1 labels itself dia1. R.drawable.clases_b_06 is
        // the same image that every step screen of this plan passes to routine, so a new day class
        // has to be added both here and in its own package to join the plan.
        dias(R.string.clases_b_06, R.string.level_medium, R.drawable.clases_b_06,
                Clase6Nivel2Entreno1.class, Clase6Nivel2Entreno2.class, Clase6Nivel2Entreno3.class,
                Clase6Nivel2Entreno4.class, Clase6Nivel2Entreno5.class, Clase6Nivel2Entreno6.class,
                Clase6Nivel2Entreno7.class, Clase6Nivel2Entreno8.class, Clase6Nivel2Entreno9.class,
                Clase6Nivel2Entreno10.class, Clase6Nivel2Entreno11.class, Clase6Nivel2Entreno12.class,
                Clase6Nivel2Entreno13.class, Clase6Nivel2Entreno14.class, Clase6Nivel2Entreno15.class);
    }
}
