/*
 * Configures the opening exercise of Clase5Nivel1Entreno3 from its constructor, with its calls in
 * the same order as every sibling step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.Clase5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.DialogInfoClases5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno3: exercise 1 of 8, z11, 20 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase5Nivel1Entreno3.class, DialogInfoClases5Nivel1Entreno3::new, R.drawable.clases_05, 8, true);
        // Passes 20 here, where the Ent2 M classes pass 35.
        step(1, false, 20, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // Passes a null previous class, as M1 of Clase5Nivel1Entreno2 does, the other step
        // numbered 1; R.string.z15 is the title of M2.
        neighbours(null, P2.class, R.string.z15);
    }
}
