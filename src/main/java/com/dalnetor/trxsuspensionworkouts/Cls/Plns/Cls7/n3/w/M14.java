/*
 * Sets up C7ActN3 step 14 between P14 and P15; the chain ends two steps later, at M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: exercise 14 of 15, z75, 50 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        // Matches C7ActN2's M14 except for 50.
        step(14, false, 50, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // z49 is the name P15 and M15 pass to step, the final exercise.
        neighbours(P14.class, P15.class, R.string.z49);
    }
}
