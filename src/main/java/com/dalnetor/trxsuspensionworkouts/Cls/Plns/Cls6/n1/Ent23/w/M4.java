/*
 * Configures exercise 4 of Clase6Nivel1Entreno23, between rest steps P4 and P5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.Clase6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.DialogInfoClases6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno23: exercise 4 of 10, z38, 35 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase6Nivel1Entreno23.class, DialogInfoClases6Nivel1Entreno23::new, R.drawable.clases_06, 10, false);
        // The second argument is false in every M class, while the P classes under Ent3 and Ent4
        // pass true. The index 4 matches P4, the class before this one.
        step(4, false, 35, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        neighbours(P4.class, P5.class, R.string.z39);
    }
}
