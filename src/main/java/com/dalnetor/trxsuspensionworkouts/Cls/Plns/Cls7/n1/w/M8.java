/*
 * Sets up exercise step 8 of C7ActN1, its constructor forwarding fixed data to three inherited
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: exercise 8 of 15, z93, 35 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(8, false, 35, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // P8 names this class second and P9 names it first; z88 is the step string of M9 and P9,
        // so those classes change with it.
        neighbours(P8.class, P9.class, R.string.z88);
    }
}
