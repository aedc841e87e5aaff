/*
 * Sets up a rest step of the Cl18Act routine by calling three inherited StepActivity setters from
 * its constructor, placing it between M13 and M14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: rest before exercise 14 of 15, z15, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        // The arguments match M14's step call except for true and 40, where M14 passes false and
        // 50. The z08 below is M13's exercise, the step just finished.
        step(14, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        neighbours(M13.class, M14.class, R.string.z08);
    }
}
