/*
 * Defines the C7ActN2 step linked from M8 to M9; its constructor feeds routine-wide values, then
 * step data, then links to StepActivity, the order every step class here uses.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: rest before exercise 9 of 15, z88, 60 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        step(9, true, 60, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // Label z93 is M8's step name, the step this one follows.
        neighbours(M8.class, M9.class, R.string.z93);
    }
}
