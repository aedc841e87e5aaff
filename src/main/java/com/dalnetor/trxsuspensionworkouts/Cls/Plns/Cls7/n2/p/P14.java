/*
 * Sets up a rest step of C7ActN2 by feeding constants to the inherited routine, step and
 * neighbours methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: rest before exercise 14 of 15, z75, 60 s. */
public class P14 extends StepActivity {

    public P14() {
        // The routine call differs from n1's P14 only in C7ActN2 and DialogInfoClases7Nivel2; the
        // image resource, 15 and false stay the same.
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        step(14, true, 60, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        neighbours(M13.class, M14.class, R.string.z39);
    }
}
