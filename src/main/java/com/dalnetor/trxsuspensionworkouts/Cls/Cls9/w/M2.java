/*
 * Sets up one exercise step of the Cl9Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 2 of 15, z05, 45 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches the step call in P2 except for two arguments: false here against true, and a
        // time of 45 against 40.
        step(2, false, 45, R.string.z05, R.string.Desc_z05, Gifs.z05, "nRtDrd__ibI");
        // Links back to P2 and on to P3; z06 is the title P3 passes to its step.
        neighbours(P2.class, P3.class, R.string.z06);
    }
}
