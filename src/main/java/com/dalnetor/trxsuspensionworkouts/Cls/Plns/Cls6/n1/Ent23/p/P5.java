/*
 * Configures a screen between M4 and M5 of the 10-step workout from its constructor alone.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.Clase6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.DialogInfoClases6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno23: rest before exercise 5 of 10, z39, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase6Nivel1Entreno23.class, DialogInfoClases6Nivel1Entreno23::new, R.drawable.clases_06, 10, false);
        // Same z39 texts, gif and literal as P4 and M4 of Clase6Nivel1Entreno22, here numbered 5.
        step(5, true, 40, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z38 is P4's title.
        neighbours(M4.class, M5.class, R.string.z38);
    }
}
