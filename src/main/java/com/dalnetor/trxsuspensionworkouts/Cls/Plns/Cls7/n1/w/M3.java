/*
 * Defines exercise step 3 of C7ActN1 by passing fixed values to three inherited StepActivity calls
 * in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: exercise 3 of 15, z52, 35 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        // The same number, resources, Gifs entry and literal appear in P3's step call, which swaps
        // false and 35 for true and 65.
        step(3, false, 35, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        neighbours(P3.class, P4.class, R.string.z44);
    }
}
