/*
 * Sets up the opening exercise of Clase5Nivel1Entreno12, whose constructor passes constants to
 * StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.Clase5Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.DialogInfoClases5Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno12: exercise 1 of 15, z11, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase5Nivel1Entreno12.class, DialogInfoClases5Nivel1Entreno12::new, R.drawable.clases_05, 15, false);
        // Index 1 with false and 40 seconds; P2 repeats the content of M2, not this one.
        step(1, false, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // This is the only step shown that passes null as the earlier class; z15 is the exercise
        // of M2.
        neighbours(null, P2.class, R.string.z15);
    }
}
