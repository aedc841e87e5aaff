/*
 * Declares exercise step 6 of C7ActN1 through fixed values passed to three inherited calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: exercise 6 of 15, z38, 35 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(6, false, 35, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // P6 and P7 point back here from their second and first neighbour slots; z78 is the string
        // M7 and P7 pass to step.
        neighbours(P6.class, P7.class, R.string.z78);
    }
}
