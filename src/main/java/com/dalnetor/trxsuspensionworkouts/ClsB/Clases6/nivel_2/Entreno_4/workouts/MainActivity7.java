/*
 * Sets up exercise step 7 of Clase6Nivel2Entreno4, placed between the rests Pause_7 and Pause_15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.Clase6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.DialogInfoClases6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno4: exercise 7 of 8, trx_19, 20 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase6Nivel2Entreno4.class, DialogInfoClases6Nivel2Entreno4::new, R.drawable.clases_b_06, 8, true);
        // Resource, gif and string literal are the ones Pause_7 shows before this step; false and
        // 20 replace its true and 10.
        step(7, false, 20, R.string.trx_19, R.string.trx_19, Gifs.trx_19, "IOi_UpRf5a4");
        // trx_10 is what Pause_15 leads into and the last dialog entry, so this argument names the
        // next exercise; Pause_15 in turn passes trx_19 back.
        neighbours(Pause_7.class, Pause_15.class, R.string.trx_10);
    }
}
