/*
 * Configures the first exercise step of Clase5Nivel2Entreno2, which has no previous step and leads
 * into P2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.Clase5Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.DialogInfoClases5Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno2: exercise 1 of 10, z11, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase5Nivel2Entreno2.class, DialogInfoClases5Nivel2Entreno2::new, R.drawable.clases_05, 10, false);
        // The false flag and 40 distinguish this step from the rest steps of this routine, which
        // pass true and 50.
        step(1, false, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // A null previous marks the start of the chain; the label z15 is the exercise that M2
        // passes.
        neighbours(null, P2.class, R.string.z15);
    }
}
