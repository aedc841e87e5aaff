/*
 * Sets up one rest step of the Cl9Act routine through three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: rest before exercise 11 of 15, z16, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches the step call in M11 except for two arguments: true here against false, and a
        // time of 40 against 45.
        step(11, true, 40, R.string.z16, R.string.Desc_z16, Gifs.z16, "Nevs3w-r_bs");
        // Links back to M10 and on to M11; z15 is the title M10 passes to its own step call.
        neighbours(M10.class, M11.class, R.string.z15);
    }
}
