/*
 * Places the C7ActN3 step linked from M3 to M4, using three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: rest before exercise 4 of 15, z44, 50 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        // These resources and this literal equal those of M4 in C7ActN2, which passes false and 40
        // instead of true and 50.
        step(4, true, 50, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        // z52 is the name P3 passes to step.
        neighbours(M3.class, M4.class, R.string.z52);
    }
}
