/*
 * Sets up a rest step of Clase5Nivel2Entreno1 from constants given to three StepActivity calls in
 * order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.DialogInfoClases5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno1: rest before exercise 7 of 15, z102, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase5Nivel2Entreno1.class, DialogInfoClases5Nivel2Entreno1::new, R.drawable.clases_05, 15, false);
        // Uses the data of M7, the next exercise, with true as the other P classes pass; M7 passes
        // false.
        step(7, true, 40, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // From M6 to M7; z73 is the title M6 passes to step(), so it names the exercise just done.
        neighbours(M6.class, M7.class, R.string.z73);
    }
}
