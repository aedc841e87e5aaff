/*
 * Sets up a rest step of the Cl18Act routine by calling three inherited StepActivity setters from
 * its constructor, placing it between M1 and M2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: rest before exercise 2 of 15, z77, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        // The arguments match M2's step call except for true and 40, where M2 passes false and 50.
        // The z76 below is M1's exercise, the step just finished.
        step(2, true, 40, R.string.z77, R.string.Desc_z77, Gifs.z77, "1uZfCPPS5Hk");
        neighbours(M1.class, M2.class, R.string.z76);
    }
}
