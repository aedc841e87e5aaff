/*
 * Gives the rest step between M1 and M2 of C9ActN3 as constants for three inherited StepActivity
 * calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.C9ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.DialogInfoClases9Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN3: rest before exercise 2 of 8, z15, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C9ActN3.class, DialogInfoClases9Nivel3::new, R.drawable.clases_09, 8, false);
        // These values describe the upcoming exercise, z15 of M2, not the exercise of M1.
        step(2, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // In rest steps the label names the previous exercise, which here is z02 of M1.
        neighbours(M1.class, M2.class, R.string.z02);
    }
}
