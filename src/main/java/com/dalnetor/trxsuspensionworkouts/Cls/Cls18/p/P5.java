/*
 * Sets up a rest step of the Cl18Act routine by calling three inherited StepActivity setters from
 * its constructor, placing it between M4 and M5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: rest before exercise 5 of 15, z81, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        // The arguments match M5's step call except for true and 40, where M5 passes false and 50.
        // The z79 below is M4's exercise, the step just finished.
        step(5, true, 40, R.string.z81, R.string.Desc_z81, Gifs.z81, "RGWa4Ae7KJc");
        neighbours(M4.class, M5.class, R.string.z79);
    }
}
