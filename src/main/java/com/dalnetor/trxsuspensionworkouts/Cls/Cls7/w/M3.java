/*
 * Builds exercise step 3 of Cl7Act. The routine call is identical across all Cl7Act step classes,
 * so a change to it must be repeated in each one.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: exercise 3 of 10, z17, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(3, false, 40, R.string.z17, R.string.Desc_z17, Gifs.z17, "mDIeogZ8SYQ");
        // z18 matches M4's step string, the exercise after the next rest.
        neighbours(P3.class, P4.class, R.string.z18);
    }
}
