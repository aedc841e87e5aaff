/*
 * Configures one timed step of a ten-count routine through three StepActivity calls in the
 * constructor, using constants only.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.Clase6Nivel1Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.DialogInfoClases6Nivel1Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno17: rest before exercise 10 of 10, z55, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        // Count 10 and the clases_06 drawable recur in every step of this workout shown here.
        routine(Clase6Nivel1Entreno17.class, DialogInfoClases6Nivel1Entreno17::new, R.drawable.clases_06, 10, false);
        // Matches M15's step call except for true in the second argument.
        step(15, true, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // Between M9 and M15; z89 is the name P9 passes to step.
        neighbours(M9.class, M15.class, R.string.z89);
    }
}
