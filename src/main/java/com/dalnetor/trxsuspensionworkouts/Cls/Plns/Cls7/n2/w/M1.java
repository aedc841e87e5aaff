/*
 * Marks the start of the C7ActN2 sequence: index 1 of the 15 given to routine, set up through
 * inherited StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: exercise 1 of 15, z02, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        step(1, false, 40, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // null as the first link marks the start of the chain; z15 is the name M2 passes to step.
        neighbours(null, P2.class, R.string.z15);
    }
}
