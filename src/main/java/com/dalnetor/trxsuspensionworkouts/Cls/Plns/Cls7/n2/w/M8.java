/*
 * Links C7ActN2 step 8 from P8 to P9 by handing routine, step and neighbour values to
 * StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: exercise 8 of 15, z93, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        step(8, false, 40, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // z88 is the name P9 and M9 give step; P9's own link label, z93, points back to this step.
        neighbours(P8.class, P9.class, R.string.z88);
    }
}
