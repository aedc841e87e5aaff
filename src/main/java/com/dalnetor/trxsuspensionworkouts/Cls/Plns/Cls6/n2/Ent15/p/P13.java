/*
 * Configures the step with true as its flag that sits between M12 and M13 of
 * Clase6Nivel2Entreno15, through routine, step and neighbours in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno15: rest before exercise 13 of 15, z28, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Clase6Nivel2Entreno15.class, DialogInfoClases6Nivel2Entreno15::new, R.drawable.clases_06, 15, false);
        // z28 is reused by P14 as its neighbours label, so editing it here means editing it there
        // too.
        step(13, true, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // z73 matches the name resource that P12 passes to step.
        neighbours(M12.class, M13.class, R.string.z73);
    }
}
