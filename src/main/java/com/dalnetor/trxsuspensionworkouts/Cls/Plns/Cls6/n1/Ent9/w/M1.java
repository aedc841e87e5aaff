/*
 * Sets up the opening exercise of Clase6Nivel1Entreno9: 35 seconds with the z11 resources, leading
 * on to the rest P2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent9.Clase6Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent9.DialogInfoClases6Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent9.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno9: exercise 1 of 10, z11, 35 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase6Nivel1Entreno9.class, DialogInfoClases6Nivel1Entreno9::new, R.drawable.clases_06, 10, false);
        step(1, false, 35, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // null marks that no step comes before this one. z15 is the exercise that P2 and M2 carry
        // next.
        neighbours(null, P2.class, R.string.z15);
    }
}
