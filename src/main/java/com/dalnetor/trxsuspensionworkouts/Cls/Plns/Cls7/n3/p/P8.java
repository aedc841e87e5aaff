/*
 * Sets up the C7ActN3 step between M7 and M8 solely through constructor calls to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: rest before exercise 8 of 15, z93, 50 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        // Differs from C7ActN2's P8 step call only in 50 replacing 60.
        step(8, true, 50, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // z78 is P7's step name, the one before.
        neighbours(M7.class, M8.class, R.string.z78);
    }
}
