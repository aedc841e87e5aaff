/*
 * Sets up the rest before exercise 14 of Clase5Nivel1Entreno6 through the same three calls as M14.
 * The resources passed to step are the same, with true and 45 marking it as a rest.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.DialogInfoClases5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno6: rest before exercise 14 of 15, z32, 45 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Clase5Nivel1Entreno6.class, DialogInfoClases5Nivel1Entreno6::new, R.drawable.clases_05, 15, false);
        step(14, true, 45, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // M13 precedes and M14 follows. z28 is M13's step name, so replacing exercise 13 means
        // changing it here too.
        neighbours(M13.class, M14.class, R.string.z28);
    }
}
