/*
 * Configures a C7ActN1 rest step solely via constants passed to the inherited routine, step and
 * neighbours methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: rest before exercise 9 of 15, z88, 65 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        // Shares 9, z88, Gifs.z88 and the literal with M9's step call; the true flag and 65
        // against M9's false and 35 are the only differences.
        step(9, true, 65, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        neighbours(M8.class, M9.class, R.string.z93);
    }
}
