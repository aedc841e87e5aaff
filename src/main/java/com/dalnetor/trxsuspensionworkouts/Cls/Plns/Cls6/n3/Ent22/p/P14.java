/*
 * Defines the rest screen between M13 and M14 of the fifteen-step routine, configured only by
 * constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.Clase6Nivel3Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno22: rest before exercise 14 of 15, z76, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Clase6Nivel3Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        step(14, true, 40, R.string.z76, R.string.Desc_z76, Gifs.z76, "5P_54Ds7-D4");
        // z95 is P13's title, the exercise P13 leads into; P15 then passes z76, this screen's
        // title, once M14 is done.
        neighbours(M13.class, M14.class, R.string.z95);
    }
}
