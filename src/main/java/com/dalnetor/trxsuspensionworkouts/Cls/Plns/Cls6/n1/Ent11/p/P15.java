/*
 * Sets up the 45 second rest step before the last exercise of the Ent11 routine. It shows z38 and
 * is linked between M14 and M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno11: rest before exercise 15 of 15, z38, 45 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Clase6Nivel1Entreno11.class, DialogInfoClases6Nivel1Entreno11::new, R.drawable.clases_06, 15, false);
        step(15, true, 45, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z32 is the exercise P14 showed ahead of M14, the step that this rest follows directly.
        neighbours(M14.class, M15.class, R.string.z32);
    }
}
