/*
 * Configures exercise 14 of the fifteen-step Clase6Nivel1Entreno18 routine through inherited setup
 * calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.Clase6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.DialogInfoClases6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno18: exercise 14 of 15, z33, 35 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Clase6Nivel1Entreno18.class, DialogInfoClases6Nivel1Entreno18::new, R.drawable.clases_06, 15, false);
        // P14 passes this z33 content too, marked true with 40 s.
        step(14, false, 35, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // P15 is the last rest step, and z79 is the title of M15, the final exercise.
        neighbours(P14.class, P15.class, R.string.z79);
    }
}
