/*
 * Configures the final step screen through constant arguments to three inherited StepActivity
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.DialogInfoClases6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno15: exercise 15 of 15, z102, 35 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase6Nivel3Entreno15.class, DialogInfoClases6Nivel3Entreno15::new, R.drawable.clases_06, 15, false);
        // Index 15 equals the count of 15 given to routine.
        step(15, false, 35, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // Null next class and 0 in place of a string id, since nothing follows step 15.
        neighbours(P15.class, null, 0);
    }
}
