/*
 * Sets up one rest step of the Cl9Act routine through three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: rest before exercise 7 of 15, z12, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Passes true and a time of 40, where exercise classes such as M5 pass false and 45.
        step(7, true, 40, R.string.z12, R.string.Desc_z12, Gifs.z12, "voRLqCVuFsA");
        // Links back to M6 and on to M7; z10 is also the title P6 passes to its step.
        neighbours(M6.class, M7.class, R.string.z10);
    }
}
