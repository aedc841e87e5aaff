/*
 * Configures the rest before exercise 7 of Ent5, placed after M6 and before M7 by the neighbours
 * call.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.DialogInfoClases5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno5: rest before exercise 7 of 15, z102, 60 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase5Nivel1Entreno5.class, DialogInfoClases5Nivel1Entreno5::new, R.drawable.clases_05, 15, false);
        // The resources z78, z01, z38, z73 and then z102 fill steps 3 to 7 in the same order in
        // both Ent3 and Ent5, so z102 sits at step 7 in each.
        step(7, true, 60, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        neighbours(M6.class, M7.class, R.string.z73);
    }
}
