/*
 * Sets up a 45-second exercise screen only through the three StepActivity calls in its
 * constructor, between the rest screens P7 and P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.Clase6Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.DialogInfoClases6Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno2: exercise 7 of 10, z102, 45 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase6Nivel3Entreno2.class, DialogInfoClases6Nivel3Entreno2::new, R.drawable.clases_06, 10, false);
        // The flag false marks a work step: every P class shown passes true, along with the same
        // title, description, gif and string as the exercise it leads into.
        step(7, false, 45, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        neighbours(P7.class, P8.class, R.string.z37);
    }
}
