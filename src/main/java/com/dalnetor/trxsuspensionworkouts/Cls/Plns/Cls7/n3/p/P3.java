/*
 * Links the C7ActN3 step between M2 and M3, handing routine-wide values, step data and links to
 * StepActivity in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: rest before exercise 3 of 15, z52, 50 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        step(3, true, 50, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // z15 is the name P2 passes to step, which is also the label M1 uses for its next step.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
