/*
 * First screen of the Entreno_4 chain; it passes null as its previous step.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.Clase4Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.DialogInfoClases4Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno4: exercise 1 of 8, trx_17, 20 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase4Nivel3Entreno4.class, DialogInfoClases4Nivel3Entreno4::new, R.drawable.clases_b_04, 8, true);
        // Exercise form: false and 20 seconds, against true and 10 in the rest steps.
        step(1, false, 20, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // null marks the start of the chain; trx_09 is what MainActivity2 runs after Pause_2.
        neighbours(null, Pause_2.class, R.string.trx_09);
    }
}
