/*
 * Sets up a C7ActN1 rest step: the constructor supplies constants to routine, step and neighbours,
 * and nothing else runs here.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: rest before exercise 14 of 15, z75, 65 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(14, true, 65, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // M13 lists this class as its second neighbour and M14 as its first; z39 repeats the
        // string M13 passes to step, so renaming that exercise touches both files.
        neighbours(M13.class, M14.class, R.string.z39);
    }
}
