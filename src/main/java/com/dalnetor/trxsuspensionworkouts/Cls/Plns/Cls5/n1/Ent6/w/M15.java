/*
 * Configures the last exercise of Clase5Nivel1Entreno6. Like M15 of Clase5Nivel1Entreno5, it names
 * no step after itself.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.DialogInfoClases5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno6: exercise 15 of 15, z102, 35 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase5Nivel1Entreno6.class, DialogInfoClases5Nivel1Entreno6::new, R.drawable.clases_05, 15, false);
        step(15, false, 35, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // null means nothing follows. 0 is never a valid Android resource id and is passed where
        // earlier exercises give the next exercise's name.
        neighbours(P15.class, null, 0);
    }
}
