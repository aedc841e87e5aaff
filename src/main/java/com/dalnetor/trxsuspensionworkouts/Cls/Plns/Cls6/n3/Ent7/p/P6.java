/*
 * Sets up the rest step between M5 and M6 of the ten-step routine. It lasts 35 s and is configured
 * only by constructor calls to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.Clase6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.DialogInfoClases6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno7: rest before exercise 6 of 10, z43, 35 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase6Nivel3Entreno7.class, DialogInfoClases6Nivel3Entreno7::new, R.drawable.clases_06, 10, false);
        // Repeats M6's z43 data. Rest steps in this routine use 35 s against 40 s for exercises.
        step(6, true, 35, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z39 is the exercise that M5, the previous step, sets.
        neighbours(M5.class, M6.class, R.string.z39);
    }
}
