/*
 * Sets up the step with true as its flag that sits between M11 and M12 of Clase6Nivel2Entreno15,
 * with all of its values fixed in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno15: rest before exercise 12 of 15, z73, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Clase6Nivel2Entreno15.class, DialogInfoClases6Nivel2Entreno15::new, R.drawable.clases_06, 15, false);
        // z73 reappears as the label that P13 passes to neighbours, which ties these two steps
        // together.
        step(12, true, 40, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z22 is the name resource that P11 passes to step, so it names the exercise of the step
        // before this one.
        neighbours(M11.class, M12.class, R.string.z22);
    }
}
