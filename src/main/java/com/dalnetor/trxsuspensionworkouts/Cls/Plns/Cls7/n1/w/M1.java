/*
 * Defines the opening exercise step of C7ActN1 by handing constants to three inherited
 * StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: exercise 1 of 15, z02, 35 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(1, false, 35, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // Null in the first neighbour slot appears only in this class; P2 names this class back,
        // and z15 is the step string of both P2 and M2.
        neighbours(null, P2.class, R.string.z15);
    }
}
