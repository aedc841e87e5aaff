/*
 * Sets up exercise step 10 of C7ActN1 with constants passed to the inherited routine, step and
 * neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: exercise 10 of 15, z63, 35 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(10, false, 35, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // z45 is the string M11 passes to step, just as M9 passes z63, this class's own step
        // string, in the same slot of its neighbours call.
        neighbours(P10.class, P11.class, R.string.z45);
    }
}
