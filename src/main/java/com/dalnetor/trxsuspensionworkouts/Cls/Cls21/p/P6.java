/*
 * Defines the Cl21Act step between M5 and M6, configured wholly in the constructor through three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: rest before exercise 6 of 15, z14, 50 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // The title z14, its description, gif and final string match M6's step call; the index 6
        // is shared with M6, and true and 50 mark the difference.
        step(6, true, 50, R.string.z14, R.string.Desc_z14, Gifs.z14, "mb20Un3wPSY");
        // R.string.z13 equals M5's step title, the step linked before this one.
        neighbours(M5.class, M6.class, R.string.z13);
    }
}
