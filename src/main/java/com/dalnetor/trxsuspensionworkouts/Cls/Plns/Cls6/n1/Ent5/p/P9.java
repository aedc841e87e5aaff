/*
 * Configures the rest activity between M8 and M9. It copies M9's z32 step data, which Ent6's P14
 * also passes with a 45-second duration.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.Clase6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.DialogInfoClases6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno5: rest before exercise 9 of 15, z32, 60 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase6Nivel1Entreno5.class, DialogInfoClases6Nivel1Entreno5::new, R.drawable.clases_06, 15, false);
        step(9, true, 60, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // z37 is M8's title. If M8's exercise changes, this label and M8's own step call need the
        // same change.
        neighbours(M8.class, M9.class, R.string.z37);
    }
}
