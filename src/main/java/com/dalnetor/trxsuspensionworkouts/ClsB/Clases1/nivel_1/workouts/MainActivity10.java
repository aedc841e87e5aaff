/*
 * Builds exercise 10 of the nivel_1 routine in its constructor and links it to Pause_10 and
 * Pause_11 through neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.Clase1ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.DialogInfoClases1Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_1: exercise 10 of 15, trx_08, 35 s. */
public class MainActivity10 extends StepActivity {

    public MainActivity10() {
        routine(Clase1ActivityNivel_1.class, DialogInfoClases1Nivel1::new, R.drawable.clases_b_01, 15, false);
        step(10, false, 35, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // trx_09 is the id MainActivity11 passes to step. An exercise names the next exercise in
        // this slot, whereas a rest names the previous one.
        neighbours(Pause_10.class, Pause_11.class, R.string.trx_09);
    }
}
