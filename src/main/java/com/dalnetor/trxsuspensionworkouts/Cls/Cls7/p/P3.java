/*
 * Builds the rest step between M2 and M3 of Cl7Act. It passes step the same resources, gif and
 * string as M3, marked true instead of false.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: rest before exercise 3 of 10, z17, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(3, true, 40, R.string.z17, R.string.Desc_z17, Gifs.z17, "mDIeogZ8SYQ");
        // z15 matches the string M2 passes to step, the exercise preceding this rest.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
