/*
 * Sets up a workout screen between M7 and M8 through three inherited calls, holding no fields or
 * logic itself.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.Clase6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno22: rest before exercise 8 of 15, z62, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        // Same call as in M7 and M8; a change to the drawable or dialog has to be repeated there.
        routine(Clase6Nivel1Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        step(8, true, 40, R.string.z62, R.string.Desc_z62, Gifs.z62, "8bOE-awwvdc");
        // z55 is M7's title.
        neighbours(M7.class, M8.class, R.string.z55);
    }
}
