/*
 * Builds exercise step 3 of Clase4Nivel3Entreno5 purely from constructor calls on StepActivity.
 * The step is linked back to Pause_3 and forward to Pause_4.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.Clase4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno5: exercise 3 of 15, trx_02, 50 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        // The routine arguments must stay the same as in the sibling steps; the count 15 is the
        // routine length and is not this step's index.
        routine(Clase4Nivel3Entreno5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_b_04, 15, false);
        step(3, false, 50, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_01 here matches the title resource passed to step in MainActivity4, the next
        // exercise, so renaming that exercise means editing this argument too.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_01);
    }
}
