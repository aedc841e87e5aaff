/*
 * Declares a rest step of C7ActN1 through constant arguments to three inherited StepActivity calls
 * in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: rest before exercise 8 of 15, z93, 65 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(8, true, 65, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // M7 names this class in its second neighbour slot and M8 in its first; z78 is the string
        // M7 passes to step, so both files carry it.
        neighbours(M7.class, M8.class, R.string.z78);
    }
}
