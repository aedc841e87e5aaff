/*
 * Configures the C4N2E5 rest step between M12 and M13 through the inherited StepActivity setup
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.C4N2E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.DialogInfoClases4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E5: rest before exercise 13 of 15, z49, 55 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(C4N2E5.class, DialogInfoClases4Nivel2Entreno5::new, R.drawable.clases_04, 15, false);
        step(13, true, 55, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // R.string.z55 repeats P12's step name: in C4N2E5 each rest label is the name its
        // predecessor rest step carried, as in P13 to P15 and P3 to P9.
        neighbours(M12.class, M13.class, R.string.z55);
    }
}
