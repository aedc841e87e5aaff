/*
 * Sets up the 45 second rest step before exercise 11 of the 15-step Ent11 routine. It shows z74
 * and is linked between M10 and M11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno11: rest before exercise 11 of 15, z74, 45 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Clase6Nivel1Entreno11.class, DialogInfoClases6Nivel1Entreno11::new, R.drawable.clases_06, 15, false);
        // The exercise shown during the rest is the one to come. P12 passes this same z74 as its
        // third argument, confirming that M11 performs z74.
        step(11, true, 45, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        neighbours(M10.class, M11.class, R.string.z65);
    }
}
