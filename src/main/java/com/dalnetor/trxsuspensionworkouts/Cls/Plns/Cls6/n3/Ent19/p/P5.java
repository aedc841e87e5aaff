/*
 * Rest step between exercises 4 and 5 of Clase6Nivel3Entreno19, defined only by the fixed data its
 * constructor hands to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.Clase6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.DialogInfoClases6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno19: rest before exercise 5 of 15, z43, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        // These routine values are identical in each sibling step, and 15 is the step total they
        // share.
        routine(Clase6Nivel3Entreno19.class, DialogInfoClases6Nivel3Entreno19::new, R.drawable.clases_06, 15, false);
        // Mirrors M5's data, but passes true and 40 s where M5 passes false and 35 s.
        step(5, true, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // Links back to M4 and on to M5; z39 is the exercise M4 passes to step.
        neighbours(M4.class, M5.class, R.string.z39);
    }
}
