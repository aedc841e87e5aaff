/*
 * Lists the workouts of plan 5 at the easy level for DiasPlanActivity. The constructor makes a
 * single dias call with three resources, a title string, a level string and a cover drawable,
 * followed by the eleven Entreno classes. Each class is imported from its own numbered Entreno
 * package.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.DiasPlanActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.Clase5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.Clase5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_3.Clase5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.Clase5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.Clase5Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_9.Clase5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.Clase5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.R;

/** The 11 days of plan 5 at level 1. */
public class Clase5ActivityNivel_1 extends DiasPlanActivity {

    public Clase5ActivityNivel_1() {
        // The classes are given in ascending suffix order from 1 to 11, so inserting or reordering
        // arguments changes the sequence DiasPlanActivity receives. The drawable clases_b_05 is
        // the same one the Clase5Nivel1Entreno1 steps pass to routine, so both screens share one
        // image. Adding a workout means importing its class and adding it to this call.
        dias(R.string.clases_b_05, R.string.level_easy, R.drawable.clases_b_05,
                Clase5Nivel1Entreno1.class, Clase5Nivel1Entreno2.class, Clase5Nivel1Entreno3.class,
                Clase5Nivel1Entreno4.class, Clase5Nivel1Entreno5.class, Clase5Nivel1Entreno6.class,
                Clase5Nivel1Entreno7.class, Clase5Nivel1Entreno8.class, Clase5Nivel1Entreno9.class,
                Clase5Nivel1Entreno10.class, Clase5Nivel1Entreno11.class);
    }
}
