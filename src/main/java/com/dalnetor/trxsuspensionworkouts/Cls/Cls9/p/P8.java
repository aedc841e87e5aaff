/*
 * Sets up one rest step of the Cl9Act routine through three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: rest before exercise 8 of 15, z13, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Passes true and a time of 40, where exercise classes such as M5 pass false and 45.
        step(8, true, 40, R.string.z13, R.string.Desc_z13, Gifs.z13, "GdptS7IsEnQ");
        // Links back to M7 and on to M8; z12 is also the title P7 passes to its step.
        neighbours(M7.class, M8.class, R.string.z12);
    }
}
