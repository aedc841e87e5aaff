/*
 * Sets up one exercise step of the Cl9Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 3 of 15, z06, 45 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches the step call in P3 except for two arguments: false here against true, and a
        // time of 45 against 40.
        step(3, false, 45, R.string.z06, R.string.Desc_z06, Gifs.z06, "setxD5B4_Sk");
        // Links back to P3 and on to P4; z08 is the title P4 passes to its step.
        neighbours(P3.class, P4.class, R.string.z08);
    }
}
