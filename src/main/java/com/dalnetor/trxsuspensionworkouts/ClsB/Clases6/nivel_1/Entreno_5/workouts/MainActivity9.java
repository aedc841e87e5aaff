/*
 * Exercise screen 9 of the Clase6Nivel1Entreno5 routine, placed between Pause_9 and Pause_10. It
 * is configured only through constants passed to StepActivity in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.Clase6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.DialogInfoClases6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno5: exercise 9 of 15, trx_07, 40 s. */
public class MainActivity9 extends StepActivity {

    public MainActivity9() {
        routine(Clase6Nivel1Entreno5.class, DialogInfoClases6Nivel1Entreno5::new, R.drawable.clases_b_06, 15, false);
        // false marks a working step of 40 seconds. The trx_07 resources and video id repeat what
        // Pause_9 shows as its preview.
        step(9, false, 40, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_08 is the next exercise's string, used by MainActivity10, which Pause_10 leads into.
        neighbours(Pause_9.class, Pause_10.class, R.string.trx_08);
    }
}
