/*
 * Configures the screen between M8 and M9 of the alternating chain by calling three inherited
 * methods from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.Clase6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno22: rest before exercise 9 of 15, z70, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase6Nivel1Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        // Reuses M9's number 9, z70 texts, gif and literal, with true and 40 where M9 passes false
        // and 35.
        step(9, true, 40, R.string.z70, R.string.Desc_z70, Gifs.z70, "loYlX3awwt0");
        // z62 is M8's title.
        neighbours(M8.class, M9.class, R.string.z62);
    }
}
