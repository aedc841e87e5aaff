/*
 * Sets up an exercise step of C8ActN2. The same 40 is passed as the duration in every exercise
 * step of this package.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.C8ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.DialogInfoClases8Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN2: exercise 7 of 10, z78, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(C8ActN2.class, DialogInfoClases8Nivel2::new, R.drawable.clases_08, 10, false);
        step(7, false, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // R.string.z93 is the title M8 passes to step, so the third argument names the exercise
        // that comes after the P8 rest step.
        neighbours(P7.class, P8.class, R.string.z93);
    }
}
