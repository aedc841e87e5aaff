/*
 * Configures a timed step with fixed arguments to StepActivity's setup calls, keeping no fields.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.Clase6Nivel1Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.DialogInfoClases6Nivel1Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno17: rest before exercise 7 of 10, z102, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase6Nivel1Entreno17.class, DialogInfoClases6Nivel1Entreno17::new, R.drawable.clases_06, 10, false);
        // z102 here is the text id P8 passes to neighbours.
        step(7, true, 40, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // Between M6 and M7; z28 is the name P6 passes to step.
        neighbours(M6.class, M7.class, R.string.z28);
    }
}
