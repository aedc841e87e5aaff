/*
 * Configures a rest step of C7ActN1 with three inherited calls in its constructor, all fed with
 * constants.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: rest before exercise 6 of 15, z38, 65 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(6, true, 65, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // M5 puts this class second among its neighbours and M6 puts it first; z23 is the string
        // M5 passes to step, as z02 is M1's in P2.
        neighbours(M5.class, M6.class, R.string.z23);
    }
}
