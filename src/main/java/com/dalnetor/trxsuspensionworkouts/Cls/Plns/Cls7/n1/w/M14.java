/*
 * Sets up exercise step 14 of C7ActN1, with the constructor forwarding fixed data to three
 * inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: exercise 14 of 15, z75, 35 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(14, false, 35, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // P14 and P15 refer back to this class in their second and first neighbour slots; z49 is
        // the step string of M15 and P15.
        neighbours(P14.class, P15.class, R.string.z49);
    }
}
