/*
 * Declares rest step 11 of Clase6Nivel2Entreno19 by passing constants to StepActivity from its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.Clase6Nivel2Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.DialogInfoClases6Nivel2Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno19: rest before exercise 11 of 15, z74, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        // This step uses Clase6Nivel2Entreno19 and its own dialog class, with the same drawable,
        // count 15 and false as Clase6Nivel2Entreno18.
        routine(Clase6Nivel2Entreno19.class, DialogInfoClases6Nivel2Entreno19::new, R.drawable.clases_06, 15, false);
        // z74 is also the label that P12 of this routine passes to neighbours.
        step(11, true, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // The order matches Clase6Nivel2Entreno18: the previous M class, then the next M class,
        // then a label.
        neighbours(M10.class, M11.class, R.string.z65);
    }
}
