/*
 * Defines a C7ActN2 rest step by giving constant arguments to three inherited StepActivity calls
 * in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: rest before exercise 2 of 15, z15, 60 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        // Matches n1's P2 step call apart from 60 in place of 65, and z02 below is the string n1's
        // M1 passes to step.
        step(2, true, 60, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        neighbours(M1.class, M2.class, R.string.z02);
    }
}
