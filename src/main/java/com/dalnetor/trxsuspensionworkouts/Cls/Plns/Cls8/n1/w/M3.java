/*
 * Supplies the exercise screen that sits between P3 and P4 of C8ActN1. It holds no members other
 * than the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.C8ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.DialogInfoClases8Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN1: exercise 3 of 10, z52, 30 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C8ActN1.class, DialogInfoClases8Nivel1::new, R.drawable.clases_08, 10, false);
        // The 30 here matches the 30 that DialogInfoClases8Nivel1 passes to its parent, as it does
        // in every Cls8 n1 M screen.
        step(3, false, 30, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // z44 is M4's title: in M screens the third argument names the next exercise, whereas P
        // screens name the previous one.
        neighbours(P3.class, P4.class, R.string.z44);
    }
}
