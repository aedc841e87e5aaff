/*
 * Sets up a rest step of C9ActN2. It uses the clases_09 image, a count of 8 and a duration of 30,
 * in place of the values used by the Cls8 routines.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.C9ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.DialogInfoClases9Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN2: rest before exercise 2 of 8, z15, 30 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C9ActN2.class, DialogInfoClases9Nivel2::new, R.drawable.clases_09, 8, false);
        step(2, true, 30, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // R.string.z02 is the title M1 passes to step, so a rest step's third argument names the
        // exercise just finished.
        neighbours(M1.class, M2.class, R.string.z02);
    }
}
