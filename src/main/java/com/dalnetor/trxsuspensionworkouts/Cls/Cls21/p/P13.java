/*
 * Defines the Cl21Act step between M12 and M13, configured entirely by the constructor's calls to
 * three methods inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: rest before exercise 13 of 15, z29, 50 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // The content matches M13's step call, with z29 skipping z28 in the same way; true and 50
        // replace M13's false and 40.
        step(13, true, 50, R.string.z29, R.string.Desc_z29, Gifs.z29, "YQVcMTwQ0Jw");
        // R.string.z27 is the title M12 passes to step, so here the third argument refers back to
        // the previous exercise.
        neighbours(M12.class, M13.class, R.string.z27);
    }
}
