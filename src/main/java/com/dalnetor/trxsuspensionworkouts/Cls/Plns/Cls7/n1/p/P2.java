/*
 * Declares the first rest step of C7ActN1, entirely through constants given to three inherited
 * StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: rest before exercise 2 of 15, z15, 65 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(2, true, 65, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // M1, whose first neighbour slot is null, names this class second, and M2 names it first;
        // z02 is the string M1 passes to step.
        neighbours(M1.class, M2.class, R.string.z02);
    }
}
