/*
 * Configures the first rest step of Clase6Nivel1Entreno18. It sits between M1, which passes null
 * as its previous step, and M2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.Clase6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.DialogInfoClases6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno18: rest before exercise 2 of 15, z39, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase6Nivel1Entreno18.class, DialogInfoClases6Nivel1Entreno18::new, R.drawable.clases_06, 15, false);
        // Numbered 2 like M2, whose title, description, gif and string it shares.
        step(2, true, 40, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z78 is M1's title, because rest steps name the exercise they follow.
        neighbours(M1.class, M2.class, R.string.z78);
    }
}
