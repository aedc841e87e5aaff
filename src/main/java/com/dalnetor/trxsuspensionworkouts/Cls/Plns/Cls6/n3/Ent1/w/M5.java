/*
 * Sets up the false-flagged step 5 of Clase6Nivel3Entreno1, placed after P5 and before P6 in the
 * neighbour chain.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.Clase6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.DialogInfoClases6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno1: exercise 5 of 15, z38, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase6Nivel3Entreno1.class, DialogInfoClases6Nivel3Entreno1::new, R.drawable.clases_06, 15, false);
        // P5 repeats these exercise values with flag true, so edits made here belong there as
        // well.
        step(5, false, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z73 is the exercise of P6 and M6, so M-steps label the following step.
        neighbours(P5.class, P6.class, R.string.z73);
    }
}
