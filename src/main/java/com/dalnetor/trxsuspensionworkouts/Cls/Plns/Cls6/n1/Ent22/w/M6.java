/*
 * Places a workout screen between P6 and P7 by handing configuration to three inherited methods in
 * the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.Clase6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno22: exercise 6 of 15, z49, 35 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase6Nivel1Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        // Shares number 6, z49 texts, gif and literal with P6; only the flag false and 35 differ.
        step(6, false, 35, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z55 is P7's title.
        neighbours(P6.class, P7.class, R.string.z55);
    }
}
