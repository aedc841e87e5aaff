/*
 * Sets up exercise step 10 of the fifteen-step Clase5Nivel3Entreno14 routine, placed between P10
 * and P11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.Clase5Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.DialogInfoClases5Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno14: exercise 10 of 15, z38, 35 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Clase5Nivel3Entreno14.class, DialogInfoClases5Nivel3Entreno14::new, R.drawable.clases_05, 15, false);
        // z38 is the key P11 passes for its previous step, which ties the two files together.
        step(10, false, 35, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z22 matches the title key of P11, the next step, since each Ent14 exercise here passes
        // its successor's key.
        neighbours(P10.class, P11.class, R.string.z22);
    }
}
