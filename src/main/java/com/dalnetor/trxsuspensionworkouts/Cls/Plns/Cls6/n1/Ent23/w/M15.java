/*
 * Configures the final exercise of Clase6Nivel1Entreno23 in its constructor, through three calls
 * inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.Clase6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.DialogInfoClases6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno23: exercise 10 of 10, z99, 35 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase6Nivel1Entreno23.class, DialogInfoClases6Nivel1Entreno23::new, R.drawable.clases_06, 10, false);
        step(15, false, 35, R.string.z99, R.string.Desc_z99, Gifs.z99, "eEH107-AsGI");
        // A null next class and 0 in place of a string resource mark the end of the routine, since
        // no exercise follows. Index 15 pairs this step with P15 before it.
        neighbours(P15.class, null, 0);
    }
}
