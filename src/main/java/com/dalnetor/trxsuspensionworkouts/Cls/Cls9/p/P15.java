/*
 * Sets up the last rest step of the Cl9Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: rest before exercise 15 of 15, z45, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches the step call in M15 except for two arguments: true here against false, and a
        // time of 40 against 45.
        step(15, true, 40, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // Links back to M14 and on to M15; z39 is the title M14 passes to its own step call.
        neighbours(M14.class, M15.class, R.string.z39);
    }
}
