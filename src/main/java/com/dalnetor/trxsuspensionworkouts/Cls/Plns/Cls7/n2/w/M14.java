/*
 * Sets up C7ActN2 step 14, the last M step that still has a following link, between P14 and P15,
 * via StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: exercise 14 of 15, z75, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        step(14, false, 40, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // z49 is the name M15 gives step, and M15 is the final step of the chain.
        neighbours(P14.class, P15.class, R.string.z49);
    }
}
