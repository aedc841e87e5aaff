/*
 * Sets up position 2 by passing fixed values to the inherited routine, step and neighbours calls,
 * between P2 and P3 of the alternating chain.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.Clase5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.DialogInfoClases5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno14: exercise 2 of 15, z39, 35 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase5Nivel1Entreno14.class, DialogInfoClases5Nivel1Entreno14::new, R.drawable.clases_05, 15, false);
        // Only the position and the four resource values differ from the other M steps' step
        // calls, which all pass false and 35.
        step(2, false, 35, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z51 is the string resource M3 passes to step.
        neighbours(P2.class, P3.class, R.string.z51);
    }
}
