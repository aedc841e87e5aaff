/*
 * Sets up one exercise step of the Cl9Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 13 of 15, z33, 45 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches the step call in P13 except for two arguments: false here against true, and a
        // time of 45 against 40.
        step(13, false, 45, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // Links back to P13 and on to P14; z39 is the title P14 passes to its step.
        neighbours(P13.class, P14.class, R.string.z39);
    }
}
