/*
 * Sets up a C7ActN1 rest step; the constructor passes fixed values to routine, step and neighbours
 * and defines no other logic.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: rest before exercise 7 of 15, z78, 65 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        // Number 7, z78, Gifs.z78 and the literal are shared with M7's step call, while true and
        // 65 replace M7's false and 35 for this rest step.
        step(7, true, 65, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        neighbours(M6.class, M7.class, R.string.z38);
    }
}
