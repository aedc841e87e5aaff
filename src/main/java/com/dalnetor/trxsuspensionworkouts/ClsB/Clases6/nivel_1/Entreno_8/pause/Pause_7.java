/*
 * Sets up the rest before exercise 7 of Clase6Nivel1Entreno8, placed between MainActivity6 and
 * MainActivity7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.Clase6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.DialogInfoClases6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno8: rest before exercise 7 of 8, trx_05, 35 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        // These are the routine arguments shared by all Entreno_8 steps. The count of 8 matches
        // the eight exercise calls in Clase6Nivel1Entreno8.
        routine(Clase6Nivel1Entreno8.class, DialogInfoClases6Nivel1Entreno8::new, R.drawable.clases_b_06, 8, false);
        // The true flag, index 7 and 35 s apply to trx_05, the exercise that follows in
        // MainActivity7. The id string is copied from that exercise's entry.
        step(7, true, 35, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_04 is the exercise of MainActivity6, the step that comes before this rest.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_04);
    }
}
