/*
 * Sets up the Ent12 rest screen between M12 and M13, reusing the routine arguments shared by every
 * Ent12 step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno12: rest before exercise 13 of 15, z49, 65 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Clase6Nivel1Entreno12.class, DialogInfoClases6Nivel1Entreno12::new, R.drawable.clases_06, 15, false);
        step(13, true, 65, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z55 is M12's step resource, naming the exercise before this rest; z49 above is also what
        // M12 passes as its third neighbours argument.
        neighbours(M12.class, M13.class, R.string.z55);
    }
}
