/*
 * Configures the final exercise of the fifteen-step Clase6Nivel1Entreno18 routine from its
 * constructor. Its step number equals the routine total of 15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.Clase6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.DialogInfoClases6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno18: exercise 15 of 15, z79, 35 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase6Nivel1Entreno18.class, DialogInfoClases6Nivel1Entreno18::new, R.drawable.clases_06, 15, false);
        step(15, false, 35, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // null and 0 stand where other exercises pass the next rest class and the next title,
        // since no step follows.
        neighbours(P15.class, null, 0);
    }
}
