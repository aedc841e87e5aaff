/*
 * Places step 4 of C7ActN2 between P4 and P5, using only StepActivity calls made in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: exercise 4 of 15, z44, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        // The same z44 resources, Gifs value and literal recur in the C7ActN3 M4 and P4 steps,
        // which pass 50 instead of 40.
        step(4, false, 40, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        // z23 names M5's step.
        neighbours(P4.class, P5.class, R.string.z23);
    }
}
