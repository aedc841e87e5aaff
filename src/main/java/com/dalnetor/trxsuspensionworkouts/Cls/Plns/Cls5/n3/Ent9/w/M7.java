/*
 * Sets up exercise seven of Clase5Nivel3Entreno9 so that P7 comes before it and P8 after it, with
 * z37 given as the upcoming exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.Clase5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.DialogInfoClases5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno9: exercise 7 of 10, z102, 45 s. */
public class M7 extends StepActivity {

    public M7() {
        // Every M class of Clase5Nivel3Entreno9 shares the integer 10 and the drawable clases_05,
        // while Cls6 Ent1 passes 15 and clases_06.
        routine(Clase5Nivel3Entreno9.class, DialogInfoClases5Nivel3Entreno9::new, R.drawable.clases_05, 10, false);
        // z102, Desc_z102 and Gifs.z102 share one id, and Cls6 P7 pairs z102 with this same
        // literal.
        step(7, false, 45, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        neighbours(P7.class, P8.class, R.string.z37);
    }
}
