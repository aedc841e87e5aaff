/*
 * Sets up the first exercise step of the Cl9Act routine through three inherited StepActivity calls
 * in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 1 of 15, z04, 45 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Passes false and a time of 45, where rest classes such as P2 pass true and 40.
        step(1, false, 45, R.string.z04, R.string.Desc_z04, Gifs.z04, "Y7G1Vp_f314");
        // Passes null for the previous class; z05 is the title P2 gives its step.
        neighbours(null, P2.class, R.string.z05);
    }
}
