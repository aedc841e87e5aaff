/*
 * Sets up the 10 s rest before exercise 3, trx_02, between MainActivity2 and MainActivity3 of
 * Clase19Activity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.Clase19Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.DialogInfoClases19;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase19Activity: rest before exercise 3 of 8, trx_02, 10 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase19Activity.class, DialogInfoClases19::new, R.drawable.clases_b_11, 8, true);
        // Index 3 and the trx_02 name, gif and string id match MainActivity3 exactly. Changing
        // this exercise means editing this file, MainActivity3 and DialogInfoClases19 together.
        step(3, true, 10, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
