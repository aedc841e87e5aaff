/*
 * Configures the screen between P14 and P15 through three inherited calls made from the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.Clase6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno22: exercise 14 of 15, z76, 35 s. */
public class M14 extends StepActivity {

    public M14() {
        // Identical to P14's and P15's routine call.
        routine(Clase6Nivel1Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        // Shares z76 texts, gif and literal with P14; only false and 35 differ.
        step(14, false, 35, R.string.z76, R.string.Desc_z76, Gifs.z76, "5P_54Ds7-D4");
        // z77 is P15's title.
        neighbours(P14.class, P15.class, R.string.z77);
    }
}
