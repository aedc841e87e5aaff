/*
 * Defines exercise step 13 of C7ActN1 by giving constants to the inherited routine, step and
 * neighbours methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: exercise 13 of 15, z39, 35 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(13, false, 35, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // P13 lists this class as its second neighbour and P14 as its first; z75 is the string M14
        // and P14 pass to step.
        neighbours(P13.class, P14.class, R.string.z75);
    }
}
