/*
 * Configures the P screen placed between M1 and M2 of C8ActN1. Its data goes to StepActivity
 * through the routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.C8ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.DialogInfoClases8Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN1: rest before exercise 2 of 10, z15, 50 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C8ActN1.class, DialogInfoClases8Nivel1::new, R.drawable.clases_08, 10, false);
        // This screen shares index 2, the title, description, gif and key string with M2. It
        // differs only in the true flag and in 50 instead of 30.
        step(2, true, 50, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z02 repeats M1's step title: in P screens the third argument names the previous
        // exercise, not the next one.
        neighbours(M1.class, M2.class, R.string.z02);
    }
}
