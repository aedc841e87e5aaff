/*
 * Sets up the C7ActN2 step linked between M7 and M8, solely by passing values to inherited
 * StepActivity methods in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: rest before exercise 8 of 15, z93, 60 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        // The name, description, Gifs value and literal are the same as M8's; only the true flag
        // and 60, against false and 40 in M8, set the two apart.
        step(8, true, 60, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        neighbours(M7.class, M8.class, R.string.z78);
    }
}
