/*
 * Wires exercise step 10 of C7ActN2 between P10 and P11 by passing routine, step and link values
 * to StepActivity from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: exercise 10 of 15, z63, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        step(10, false, 40, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // z45 is the name M11 passes to step, so each M step labels the exercise after it; the P
        // steps instead label the one before.
        neighbours(P10.class, P11.class, R.string.z45);
    }
}
