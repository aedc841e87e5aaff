/*
 * Configures timed step 4 of the ten-count routine entirely in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.Clase6Nivel1Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.DialogInfoClases6Nivel1Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno17: rest before exercise 4 of 10, z59, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase6Nivel1Entreno17.class, DialogInfoClases6Nivel1Entreno17::new, R.drawable.clases_06, 10, false);
        // Identical to M4's step call except true in place of false.
        step(4, true, 40, R.string.z59, R.string.Desc_z59, Gifs.z59, "diViHOkOZyg");
        // Between M3 and M4, carrying z23, the name M3 passes to step.
        neighbours(M3.class, M4.class, R.string.z23);
    }
}
