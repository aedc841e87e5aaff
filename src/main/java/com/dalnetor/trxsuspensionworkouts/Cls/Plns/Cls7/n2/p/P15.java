/*
 * Declares rest step 15 of C7ActN2 through constants passed to three inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: rest before exercise 15 of 15, z49, 60 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        // Differs from n1's P15 step call only by 60 instead of 65; z75 in the neighbours call is
        // the step string n1's M14 uses.
        step(15, true, 60, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        neighbours(M14.class, M15.class, R.string.z75);
    }
}
