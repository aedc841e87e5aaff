/*
 * Configures the 10-second rest that leads from exercise 2 into exercise 3 of training 13.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_13.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_13.Clase6Nivel3Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_13.DialogInfoClases6Nivel3Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_13.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_13.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno13: rest before exercise 3 of 8, trx_15, 10 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase6Nivel3Entreno13.class, DialogInfoClases6Nivel3Entreno13::new, R.drawable.clases_b_06, 8, true);
        // Number 3 is shared with MainActivity3, the exercise this pause leads into. The name, gif
        // and string are the same trx_15 values that every step of this training uses.
        step(3, true, 10, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // MainActivity2 before, MainActivity3 after, mirroring their neighbours calls. In this
        // training the resource slot is always trx_15, since all eight exercises are trx_15.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
