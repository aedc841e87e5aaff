/*
 * Configures the Ent12 rest screen after M1 and before M2 by passing constants to routine, step
 * and neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno12: rest before exercise 2 of 15, z15, 65 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase6Nivel1Entreno12.class, DialogInfoClases6Nivel1Entreno12::new, R.drawable.clases_06, 15, false);
        step(2, true, 65, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z11 is the resource M1 passes to step, naming the exercise just finished; z15 above is
        // also M1's third neighbours argument.
        neighbours(M1.class, M2.class, R.string.z11);
    }
}
