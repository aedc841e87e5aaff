/*
 * Sets up one exercise step of the Cl9Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 11 of 15, z16, 45 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches the step call in P11 except for two arguments: false here against true, and a
        // time of 45 against 40.
        step(11, false, 45, R.string.z16, R.string.Desc_z16, Gifs.z16, "Nevs3w-r_bs");
        // Links back to P11 and on to P12; z20 is the title P12 passes to its step.
        neighbours(P11.class, P12.class, R.string.z20);
    }
}
