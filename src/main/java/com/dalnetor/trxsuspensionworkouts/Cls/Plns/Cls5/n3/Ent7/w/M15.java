/*
 * Configures the closing exercise step of Clase5Nivel3Entreno7 by passing constants from its
 * constructor to StepActivity setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: exercise 10 of 10, z99, 45 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_05, 10, false);
        // The step number is 15, not 10, which matches this class name and the rest step P15
        // placed before it.
        step(15, false, 45, R.string.z99, R.string.Desc_z99, Gifs.z99, "eEH107-AsGI");
        // A null next class together with string id 0 marks the end of the chain, since no
        // exercise follows.
        neighbours(P15.class, null, 0);
    }
}
