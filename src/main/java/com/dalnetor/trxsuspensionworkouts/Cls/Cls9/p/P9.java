/*
 * Sets up one rest step of the Cl9Act routine through three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: rest before exercise 9 of 15, z14, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Passes true and a time of 40, where exercise classes such as M5 pass false and 45.
        step(9, true, 40, R.string.z14, R.string.Desc_z14, Gifs.z14, "mb20Un3wPSY");
        // Links back to M8 and on to M9; z13 is also the title P8 passes to its step.
        neighbours(M8.class, M9.class, R.string.z13);
    }
}
