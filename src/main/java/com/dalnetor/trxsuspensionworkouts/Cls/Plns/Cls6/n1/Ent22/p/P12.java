/*
 * Sets up one workout screen through three inherited constructor calls, between M11 and M12 in the
 * alternating chain.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.Clase6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno22: rest before exercise 12 of 15, z93, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Clase6Nivel1Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        // Matches M12 in number, texts, gif and literal; only true and 40 differ from M12's false
        // and 35.
        step(12, true, 40, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // z88 is M11's title, so here the last argument names the previous step.
        neighbours(M11.class, M12.class, R.string.z88);
    }
}
