/*
 * Configures the step between MainActivity1 and MainActivity2 of Clase2ActivityNivel_3. It carries
 * exercise 2's number, resources and string literal with the flag true and 35 seconds.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.Clase2ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.DialogInfoClases2Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_3: rest before exercise 2 of 10, trx_15, 35 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        routine(Clase2ActivityNivel_3.class, DialogInfoClases2Nivel3::new, R.drawable.clases_b_02, 10, false);
        // Level 3 pauses pass 35 where its exercises pass 55. The level 2 steps shown pass 60 and
        // 40 instead.
        step(2, true, 35, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_11 names exercise 1, the step before.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_11);
    }
}
