/*
 * Defines a Cl20Act step through three inherited StepActivity calls in the constructor, covering
 * the routine, this step's content and the steps on either side.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: exercise 9 of 15, z41, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        step(9, false, 40, R.string.z41, R.string.Desc_z41, Gifs.z41, "dfI5p6mjDFo");
        // P9 is linked before and P10 after; R.string.z42 equals the title M10 passes to step.
        neighbours(P9.class, P10.class, R.string.z42);
    }
}
