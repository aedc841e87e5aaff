/*
 * Exercise twelve of the fifteen-exercise routine, set up by passing constants to StepActivity in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno11: exercise 12 of 15, trx_02, 35 s. */
public class MainActivity12 extends StepActivity {

    public MainActivity12() {
        routine(Clase5Nivel1Entreno11.class, DialogInfoClases5Nivel1Entreno11::new, R.drawable.clases_b_05, 15, false);
        // trx_02 matches MainActivity11's next-exercise label, so changing this exercise means
        // changing both.
        step(12, false, 35, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_24 labels the exercise that follows Pause_13, the rest this screen leads to.
        neighbours(Pause_12.class, Pause_13.class, R.string.trx_24);
    }
}
