/*
 * Defines C7ActN3 step 13 linked from P13 to P14 through inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: exercise 13 of 15, z39, 50 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        // Same arguments as P13 except false for the flag.
        step(13, false, 50, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z75 is P14's step name, and P14 labels back with z39.
        neighbours(P13.class, P14.class, R.string.z75);
    }
}
