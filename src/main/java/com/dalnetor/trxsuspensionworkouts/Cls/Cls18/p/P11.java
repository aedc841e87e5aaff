/*
 * Sets up a rest step of the Cl18Act routine by calling three inherited StepActivity setters from
 * its constructor, placing it between M10 and M11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: rest before exercise 11 of 15, z02, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        // The arguments match M11's step call except for true and 40, where M11 passes false and
        // 50. The z90 below is M10's exercise, the step just finished.
        step(11, true, 40, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        neighbours(M10.class, M11.class, R.string.z90);
    }
}
