/*
 * Configures exercise step 9 of C7ActN1 with constant arguments given to inherited StepActivity
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: exercise 9 of 15, z88, 35 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(9, false, 35, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // P9 names this class in its first neighbour slot, and z63 is the string M10 passes to
        // step, so renaming that exercise touches this class too.
        neighbours(P9.class, P10.class, R.string.z63);
    }
}
