/*
 * Defines the Cl21Act step between M3 and M4, set up by the constructor through three methods
 * inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: rest before exercise 4 of 15, z12, 50 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // Title z12, its description, gif and final string equal M4's step call; the index 4 is
        // shared with M4, and true and 50 replace false and 40.
        step(4, true, 50, R.string.z12, R.string.Desc_z12, Gifs.z12, "voRLqCVuFsA");
        // R.string.z10 is M3's step title, so the third argument names the step before.
        neighbours(M3.class, M4.class, R.string.z10);
    }
}
