/*
 * Sets up a Cl16Act exercise step in its constructor, between rest steps P3 and P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl16Act: exercise 3 of 10, z74, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl16Act.class, DialogInfoClases16NoEquip::new, R.drawable.clases_16, 10, false);
        // z74 matches the third neighbours argument of M2, and P3 repeats this call with true.
        step(3, false, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // z70 is the exercise string of M4.
        neighbours(P3.class, P4.class, R.string.z70);
    }
}
