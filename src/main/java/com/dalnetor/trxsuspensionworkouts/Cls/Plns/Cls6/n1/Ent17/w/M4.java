/*
 * Sets up exercise step 4 by passing fixed values to StepActivity from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.Clase6Nivel1Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.DialogInfoClases6Nivel1Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno17: exercise 4 of 10, z59, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        // Same routine arguments as every other step of this workout shown here.
        routine(Clase6Nivel1Entreno17.class, DialogInfoClases6Nivel1Entreno17::new, R.drawable.clases_06, 10, false);
        // Identical to P4's step call except false in place of true.
        step(4, false, 40, R.string.z59, R.string.Desc_z59, Gifs.z59, "diViHOkOZyg");
        // Between P4 and P5; z38 is the name P5 passes to step.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
