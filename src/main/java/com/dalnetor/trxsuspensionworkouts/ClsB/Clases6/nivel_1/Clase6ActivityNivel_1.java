/*
 * Builds the day list for one plan level by passing a title, a difficulty label, an image and the
 * fifteen day classes to DiasPlanActivity from the constructor. The class overrides nothing else,
 * so all other behaviour comes from that base class.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.DiasPlanActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.Clase6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.Clase6Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_3.Clase6Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.Clase6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.Clase6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.Clase6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.Clase6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.Clase6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.Clase6Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.Clase6Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.Clase6Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.Clase6Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.Clase6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.R;

/** The 15 days of plan 6 at level 1. */
public class Clase6ActivityNivel_1 extends DiasPlanActivity {

    /**
     * All configuration runs in the constructor, which executes before any activity lifecycle
     * callback, so the base class has these values before it first uses them.
     */
    public Clase6ActivityNivel_1() {
        // The day classes are passed in ascending Entreno order, from 1 to 15. Inserting or
        // removing one shifts every later entry by one place. The drawable clases_b_06 is the same
        // image that Clase6Nivel1Entreno1's steps pass to routine, and the title string id shares
        // that name. The level id level_easy labels this as the first level of plan 6.
        dias(R.string.clases_b_06, R.string.level_easy, R.drawable.clases_b_06,
                Clase6Nivel1Entreno1.class, Clase6Nivel1Entreno2.class, Clase6Nivel1Entreno3.class,
                Clase6Nivel1Entreno4.class, Clase6Nivel1Entreno5.class, Clase6Nivel1Entreno6.class,
                Clase6Nivel1Entreno7.class, Clase6Nivel1Entreno8.class, Clase6Nivel1Entreno9.class,
                Clase6Nivel1Entreno10.class, Clase6Nivel1Entreno11.class, Clase6Nivel1Entreno12.class,
                Clase6Nivel1Entreno13.class, Clase6Nivel1Entreno14.class, Clase6Nivel1Entreno15.class);
    }
}
