/*
 * Rest screen of Clase4Nivel3Entreno5 between MainActivity9 and MainActivity10; unlike Entreno_4,
 * rests here last as long as exercises.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.Clase4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno5: rest before exercise 10 of 15, trx_08, 50 s. */
public class Pause_10 extends StepActivity {

    public Pause_10() {
        routine(Clase4Nivel3Entreno5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_b_04, 15, false);
        // 50 seconds, the same as MainActivity10, which passes this exercise data with false
        // instead of true.
        step(10, true, 50, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // trx_07 is the ninth entry of the dialog's list, the exercise just finished in
        // MainActivity9.
        neighbours(MainActivity9.class, MainActivity10.class, R.string.trx_07);
    }
}
