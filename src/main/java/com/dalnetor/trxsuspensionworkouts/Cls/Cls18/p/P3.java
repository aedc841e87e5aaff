/*
 * Sets up a rest step of the Cl18Act routine by calling three inherited StepActivity setters from
 * its constructor, placing it between M2 and M3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: rest before exercise 3 of 15, z78, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        // The arguments match M3's step call except for true and 40, where M3 passes false and 50.
        // The z77 below is M2's exercise, the step just finished.
        step(3, true, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        neighbours(M2.class, M3.class, R.string.z77);
    }
}
