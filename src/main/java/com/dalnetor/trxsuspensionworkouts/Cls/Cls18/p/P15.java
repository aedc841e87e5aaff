/*
 * Sets up a rest step of the Cl18Act routine by calling three inherited StepActivity setters from
 * its constructor, placing it between M14 and M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: rest before exercise 15 of 15, z22, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        // The arguments match M15's step call except for true and 40, where M15 passes false and
        // 50. The z15 below is M14's exercise, the step just finished.
        step(15, true, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        neighbours(M14.class, M15.class, R.string.z15);
    }
}
