/*
 * Configures the last p-package step, number 15 of Clase5Nivel2Entreno6, which sits before the
 * final exercise M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno6: rest before exercise 15 of 15, z102, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Clase5Nivel2Entreno6.class, DialogInfoClases5Nivel2Entreno6::new, R.drawable.clases_05, 15, false);
        // Step number 15 equals the routine's count of 15 here, and z102, its gif and the literal
        // match M15's step call.
        step(15, true, 40, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        neighbours(M14.class, M15.class, R.string.z32);
    }
}
