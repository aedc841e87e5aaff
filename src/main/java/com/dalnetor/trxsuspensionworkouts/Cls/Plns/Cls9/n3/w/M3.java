/*
 * Defines step 3 of C9ActN3 as constants for three inherited StepActivity methods called from the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.C9ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.DialogInfoClases9Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN3: exercise 3 of 8, z52, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C9ActN3.class, DialogInfoClases9Nivel3::new, R.drawable.clases_09, 8, false);
        // The duration is 40 here, against 30 for the same exercise in C9ActN2's M3.
        step(3, false, 40, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // The label z44 is M4's exercise, the step after P4.
        neighbours(P3.class, P4.class, R.string.z44);
    }
}
