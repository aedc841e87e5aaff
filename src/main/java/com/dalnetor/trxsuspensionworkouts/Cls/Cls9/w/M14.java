/*
 * Sets up one exercise step of the Cl9Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 14 of 15, z39, 45 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches the step call in P14 except for two arguments: false here against true, and a
        // time of 45 against 40.
        step(14, false, 45, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // Links back to P14 and on to P15; z45 is the title P15 passes to its step.
        neighbours(P14.class, P15.class, R.string.z45);
    }
}
