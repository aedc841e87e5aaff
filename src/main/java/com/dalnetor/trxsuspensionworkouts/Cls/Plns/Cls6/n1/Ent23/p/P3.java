/*
 * Sets up a screen of the 10-step workout between M2 and M3 through inherited calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.Clase6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.DialogInfoClases6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno23: rest before exercise 3 of 10, z32, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        // The count here is 10, not the 15 of the Clase6Nivel1Entreno22 steps, though the
        // clases_06 drawable is the same.
        routine(Clase6Nivel1Entreno23.class, DialogInfoClases6Nivel1Entreno23::new, R.drawable.clases_06, 10, false);
        step(3, true, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // z15 is P2's title.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
