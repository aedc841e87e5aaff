/*
 * Sets up exercise one of Clase5Nivel3Entreno9 through three StepActivity calls in its
 * constructor: routine-wide values, this step's own values, and its links to neighbouring steps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.Clase5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.DialogInfoClases5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno9: exercise 1 of 10, z11, 45 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase5Nivel3Entreno9.class, DialogInfoClases5Nivel3Entreno9::new, R.drawable.clases_05, 10, false);
        // The id z11 goes with Desc_z11 and Gifs.z11, and the same literal follows it; Cls6 M1
        // passes the same four values.
        step(1, false, 45, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // A null previous class marks the start of the chain, and z15 is the title that M2 passes
        // to step.
        neighbours(null, P2.class, R.string.z15);
    }
}
