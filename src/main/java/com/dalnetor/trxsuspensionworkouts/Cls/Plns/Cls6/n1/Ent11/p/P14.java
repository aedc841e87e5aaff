/*
 * Sets up the 45 second rest step before exercise 14 of the Ent11 routine. It shows z32 and is
 * linked between M13 and M14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno11: rest before exercise 14 of 15, z32, 45 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Clase6Nivel1Entreno11.class, DialogInfoClases6Nivel1Entreno11::new, R.drawable.clases_06, 15, false);
        step(14, true, 45, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // z83 is the exercise P13 showed ahead of M13. Changing P13's exercise means updating this
        // argument so the two stay consistent.
        neighbours(M13.class, M14.class, R.string.z83);
    }
}
