/*
 * Sets up one rest step of the Cl9Act routine through three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: rest before exercise 14 of 15, z39, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches M14's step call except for true against false and 40 against 45; Cl8Act's P5
        // passes this same title, gif and literal.
        step(14, true, 40, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // Links back to M13 and on to M14; z33 is the title M13 passes to its own step call.
        neighbours(M13.class, M14.class, R.string.z33);
    }
}
