/*
 * Sets up the rest step between exercises 2 and 3 of Clases9 level 1 through StepActivity's
 * routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_1.Clase9ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_1.DialogInfoClases9Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_1.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_1.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase9ActivityNivel_1: rest before exercise 3 of 8, trx_01, 30 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase9ActivityNivel_1.class, DialogInfoClases9Nivel1::new, R.drawable.clases_b_09, 8, false);
        // This rest passes 30, the same value as the exercises on each side of it, and passes
        // R.string.trx_01 and the Gifs entry exactly as an exercise step does.
        step(3, true, 30, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Links MainActivity2 before and MainActivity3 after, so the chain keeps alternating
        // exercise and pause.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_01);
    }
}
