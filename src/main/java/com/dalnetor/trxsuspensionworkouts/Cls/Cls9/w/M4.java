/*
 * Sets up one exercise step of the Cl9Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 4 of 15, z08, 45 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches the step call in P4 except for two arguments: false here against true, and a
        // time of 45 against 40.
        step(4, false, 45, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // Links back to P4 and on to P5; z09 is the title P5 passes to its step.
        neighbours(P4.class, P5.class, R.string.z09);
    }
}
