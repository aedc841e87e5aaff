/*
 * Sets up one rest step of the Cl9Act routine through three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: rest before exercise 3 of 15, z06, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches the step call in M3 except for two arguments: true here against false, and a
        // time of 40 against 45.
        step(3, true, 40, R.string.z06, R.string.Desc_z06, Gifs.z06, "setxD5B4_Sk");
        // Links back to M2 and on to M3; z05 is the title M2 passes to its own step call.
        neighbours(M2.class, M3.class, R.string.z05);
    }
}
