/*
 * Builds a single C7ActN2 step entirely in its constructor through inherited StepActivity calls,
 * linking M6 before it and M7 after it; M6 names this class as its next step and M7 names it as
 * its previous one.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: rest before exercise 7 of 15, z78, 60 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        step(7, true, 60, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z38 is the name M6 passes to step, so this step's label refers back to its predecessor.
        neighbours(M6.class, M7.class, R.string.z38);
    }
}
