/*
 * Builds exercise step 4 of Clase6Nivel1Entreno14 from StepActivity by constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent14.Clase6Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent14.DialogInfoClases6Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent14.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent14.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno14: exercise 4 of 10, z01, 35 s. */
public class M4 extends StepActivity {

    public M4() {
        // R.drawable.clases_06 is shared by every step class across the Ent12, Ent14 and Ent15
        // routines.
        routine(Clase6Nivel1Entreno14.class, DialogInfoClases6Nivel1Entreno14::new, R.drawable.clases_06, 10, false);
        step(4, false, 35, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // P5 comes next, and z38 names M5, the exercise after it.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
