/*
 * Builds a rest step of Clase5Nivel2Entreno10 through three StepActivity calls at construction.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.Clase5Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.DialogInfoClases5Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno10: rest before exercise 7 of 8, z102, 10 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase5Nivel2Entreno10.class, DialogInfoClases5Nivel2Entreno10::new, R.drawable.clases_05, 8, true);
        // Step 7 uses the z102 data that P7 and M7 of Clase5Nivel2Entreno1 also pass, here with 10
        // and true.
        step(7, true, 10, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // Follows M6 and precedes M7; z73 is the title M6 passes to step().
        neighbours(M6.class, M7.class, R.string.z73);
    }
}
