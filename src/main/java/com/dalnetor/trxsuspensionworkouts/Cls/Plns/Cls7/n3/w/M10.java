/*
 * Holds C7ActN3 step 10, linked between P10 and P11, configured from its constructor alone.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: exercise 10 of 15, z63, 50 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        // Identical to C7ActN2's M10 step call except for 50 in place of 40.
        step(10, false, 50, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // z45 is P11's step name, the exercise that follows, and P11 labels back with z63.
        neighbours(P10.class, P11.class, R.string.z45);
    }
}
