/*
 * Exercise two of the fifteen-exercise routine, configured by constructor calls to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno11: exercise 2 of 15, trx_09, 35 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase5Nivel1Entreno11.class, DialogInfoClases5Nivel1Entreno11::new, R.drawable.clases_b_05, 15, false);
        // trx_09 matches MainActivity1's next-exercise label, so the two must change together.
        step(2, false, 35, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        // This step sits between Pause_2 and Pause_3. trx_03 names MainActivity3's exercise, the
        // one after the next rest.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_03);
    }
}
