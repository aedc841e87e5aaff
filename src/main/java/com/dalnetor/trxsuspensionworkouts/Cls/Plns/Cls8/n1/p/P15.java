/*
 * Defines the screen that sits between M9 and M15 in C8ActN1. All of its data is passed to
 * StepActivity from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.C8ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.DialogInfoClases8Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN1: rest before exercise 10 of 10, z63, 50 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(C8ActN1.class, DialogInfoClases8Nivel1::new, R.drawable.clases_08, 10, false);
        // The index is 15, not 10, which pairs this screen with M15. The second argument is true,
        // as in every P screen, and the 50 differs from the 30 that M15 passes.
        step(15, true, 50, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // The back link goes to M9, the forward link to M15. z88 repeats M9's step title, which is
        // the exercise this screen follows.
        neighbours(M9.class, M15.class, R.string.z88);
    }
}
