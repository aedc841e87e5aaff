/*
 * Sets up a rest step of the Cl18Act routine by calling three inherited StepActivity setters from
 * its constructor, placing it between M11 and M12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: rest before exercise 12 of 15, z03, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        // The arguments match M12's step call except for true and 40, where M12 passes false and
        // 50. The z02 below is M11's exercise, the step just finished.
        step(12, true, 40, R.string.z03, R.string.Desc_z03, Gifs.z03, "x08sjIS7Q-Y");
        neighbours(M11.class, M12.class, R.string.z02);
    }
}
