/*
 * Defines C7ActN2 step 3 between P3 and P4 by handing StepActivity the routine class, dialog
 * factory, drawable and count, then the step data, then the links.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: exercise 3 of 15, z52, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        step(3, false, 40, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // Label z44 is the step name of M4, the next exercise after P4.
        neighbours(P3.class, P4.class, R.string.z44);
    }
}
