/*
 * Configures a rest screen of the 10-step routine in its constructor alone, with its own routine
 * class, dialog constructor reference and total of 10.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.Clase6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.DialogInfoClases6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno7: rest before exercise 2 of 10, z15, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase6Nivel1Entreno7.class, DialogInfoClases6Nivel1Entreno7::new, R.drawable.clases_06, 10, false);
        // Uses M2's z15 values, with true and 40 here in place of M2's false and 35.
        step(2, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // Passes z11, M1's title, since this rest comes after M1.
        neighbours(M1.class, M2.class, R.string.z11);
    }
}
