/*
 * Declares rest step 15 of C7ActN1 by feeding constants to the inherited routine, step and
 * neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: rest before exercise 15 of 15, z49, 65 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(15, true, 65, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // M14 names this class in its second slot and M15 names it in its first; z75 is the string
        // M14 passes to step, while z49 in the step call above is M15's.
        neighbours(M14.class, M15.class, R.string.z75);
    }
}
