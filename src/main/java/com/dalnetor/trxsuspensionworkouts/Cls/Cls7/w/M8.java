/*
 * Builds exercise step 8 of Cl7Act. Only its step and neighbours values differ from the other
 * Cl7Act step classes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: exercise 8 of 10, z37, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(8, false, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z40 equals the string M9 passes to step, so it names the exercise that comes next.
        neighbours(P8.class, P9.class, R.string.z40);
    }
}
