/*
 * Provides StepActivity with the data for the P screen between M3 and M4 of C8ActN1, in the order
 * routine, step, neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.C8ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.DialogInfoClases8Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN1: rest before exercise 4 of 10, z44, 50 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(C8ActN1.class, DialogInfoClases8Nivel1::new, R.drawable.clases_08, 10, false);
        // The step values come from the z44 exercise that M4 runs next. The true flag marks this
        // as a P screen rather than an M screen.
        step(4, true, 50, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        // The back link is M3 and the forward link is M4. z52 is the title M3 passes to step,
        // which is the previous exercise.
        neighbours(M3.class, M4.class, R.string.z52);
    }
}
