/*
 * Configures a workout screen between M2 and M3 in the step chain, entirely through inherited
 * calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.Clase6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno22: rest before exercise 3 of 15, z37, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        // Same arguments as in M2 and M3; the 15 equals the highest step number, held by P15.
        routine(Clase6Nivel1Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        step(3, true, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z28 is M2's title.
        neighbours(M2.class, M3.class, R.string.z28);
    }
}
