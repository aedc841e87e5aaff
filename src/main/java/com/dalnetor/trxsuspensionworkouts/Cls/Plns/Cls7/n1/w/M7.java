/*
 * Defines exercise step 7 of C7ActN1 by handing constants to the inherited routine, step and
 * neighbours methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: exercise 7 of 15, z78, 35 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        // Matches P7's step call in number, resources, Gifs entry and literal; P7 differs only by
        // true and 65, against false and 35 here.
        step(7, false, 35, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        neighbours(P7.class, P8.class, R.string.z93);
    }
}
