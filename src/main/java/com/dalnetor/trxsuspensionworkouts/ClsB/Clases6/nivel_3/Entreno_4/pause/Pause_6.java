/*
 * Sets up the rest between MainActivity5 and MainActivity6 of this eight-exercise routine,
 * entirely from fixed constructor arguments.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_4.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_4.Clase6Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_4.DialogInfoClases6Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_4.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_4.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno4: rest before exercise 6 of 8, trx_12, 10 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        routine(Clase6Nivel3Entreno4.class, DialogInfoClases6Nivel3Entreno4::new, R.drawable.clases_b_06, 8, true);
        // Passing trx_12 for both text arguments, and reusing MainActivity6's gif and string id,
        // makes this rest show the same exercise that starts next. Any edit to MainActivity6's
        // step call should be mirrored here.
        step(6, true, 10, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_13);
    }
}
