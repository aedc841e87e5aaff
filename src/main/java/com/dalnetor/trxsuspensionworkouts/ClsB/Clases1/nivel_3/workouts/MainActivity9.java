/*
 * Configures this exercise screen only through three constructor calls into StepActivity. It
 * shares the routine class, dialog factory and background drawable with MainActivity5 through
 * MainActivity8.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.Clase1ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.DialogInfoClases1Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_3: exercise 9 of 15, trx_07, 60 s. */
public class MainActivity9 extends StepActivity {

    public MainActivity9() {
        routine(Clase1ActivityNivel_3.class, DialogInfoClases1Nivel3::new, R.drawable.clases_b_01, 15, false);
        // 60 s matches MainActivity5 through MainActivity8, and the string key goes with trx_07
        // wherever that exercise appears.
        step(9, false, 60, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // In MainActivity5 through MainActivity8 this slot names the exercise after the next
        // pause; here it holds trx_08.
        neighbours(Pause_9.class, Pause_10.class, R.string.trx_08);
    }
}
