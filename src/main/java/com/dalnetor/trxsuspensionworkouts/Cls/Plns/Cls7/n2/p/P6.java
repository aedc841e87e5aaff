/*
 * Defines a C7ActN2 rest step using only constants passed to three inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: rest before exercise 6 of 15, z38, 60 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        // This step call equals n1's P6 one except for 60 instead of 65, and the neighbours line
        // repeats n1's z23 with this package's M5 and M6.
        step(6, true, 60, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        neighbours(M5.class, M6.class, R.string.z23);
    }
}
