/*
 * Sets up the first exercise step of C9ActN2. It has no previous step, and its z02 resources are
 * the first entry of the dialog's arrays.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.C9ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.DialogInfoClases9Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN2: exercise 1 of 8, z02, 30 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C9ActN2.class, DialogInfoClases9Nivel2::new, R.drawable.clases_09, 8, false);
        // 8 in the routine call above and 30 here match the count and duration that
        // DialogInfoClases9Nivel2 receives.
        step(1, false, 30, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // Null as the previous class starts the chain. R.string.z15 is the title that P2 and M2
        // pass to step.
        neighbours(null, P2.class, R.string.z15);
    }
}
