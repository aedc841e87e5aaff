/*
 * Exercise screen of Clase4Nivel2Entreno4 between Pause_4 and Pause_5, defined wholly by
 * constructor calls into StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_4.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_4.Clase4Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_4.DialogInfoClases4Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_4.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_4.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel2Entreno4: exercise 4 of 8, trx_18, 20 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        routine(Clase4Nivel2Entreno4.class, DialogInfoClases4Nivel2Entreno4::new, R.drawable.clases_b_04, 8, true);
        // Shares index 4 and the trx_18 string, gif and video id with Pause_4 but passes false and
        // 20 s.
        step(4, false, 20, R.string.trx_18, R.string.trx_18, Gifs.trx_18, "wh105gSfmVI");
        // trx_13 is MainActivity5's string, the exercise after Pause_5.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_13);
    }
}
