/*
 * Sets up the P screen that links M2 to M3 in C8ActN2, using the same routine arguments as every
 * Cls8 n2 screen shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.C8ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.DialogInfoClases8Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN2: rest before exercise 3 of 10, z52, 50 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(C8ActN2.class, DialogInfoClases8Nivel2::new, R.drawable.clases_08, 10, false);
        // Index 3 and the z52 data line up with the exercise that M3 runs next. The true flag
        // marks this as a P screen.
        step(3, true, 50, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // The back link is M2 and z15 is M2's title; the forward link is M3.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
