/*
 * Sets up position 4 through the three inherited setup calls, linked between P4 and P5 in the
 * chain.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.Clase5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.DialogInfoClases5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno14: exercise 4 of 15, z12, 35 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase5Nivel1Entreno14.class, DialogInfoClases5Nivel1Entreno14::new, R.drawable.clases_05, 15, false);
        step(4, false, 35, R.string.z12, R.string.Desc_z12, Gifs.z12, "voRLqCVuFsA");
        // z45 is the string resource M5 passes to step, and the same entry recurs later in M13 at
        // position 13.
        neighbours(P4.class, P5.class, R.string.z45);
    }
}
