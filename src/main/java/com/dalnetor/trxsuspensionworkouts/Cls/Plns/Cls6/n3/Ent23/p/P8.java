/*
 * Sets up rest step 8 of the 10-step Clase6Nivel3Entreno23 routine, between exercises M7 and M8,
 * through inherited StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.Clase6Nivel3Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.DialogInfoClases6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno23: rest before exercise 8 of 10, z74, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Clase6Nivel3Entreno23.class, DialogInfoClases6Nivel1Entreno23::new, R.drawable.clases_06, 10, false);
        // Mirrors M8's z74 step call apart from the true flag and 40 s.
        step(8, true, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // z49 is M7's name, the exercise just before this rest.
        neighbours(M7.class, M8.class, R.string.z49);
    }
}
