/*
 * Links the C7ActN3 step between M6 and M7, following the same constructor pattern as C7ActN2's P7
 * but with this level's routine class, dialog factory and 50.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: rest before exercise 7 of 15, z78, 50 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        step(7, true, 50, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z38 is P6's step name, as in C7ActN2's P7.
        neighbours(M6.class, M7.class, R.string.z38);
    }
}
