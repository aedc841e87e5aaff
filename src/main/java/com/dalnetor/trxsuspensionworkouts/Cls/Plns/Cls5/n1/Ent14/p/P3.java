/*
 * Configures rest step 3 of Clase5Nivel1Entreno14 with no logic beyond its three constructor
 * calls, using z51 resources for 40 seconds.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.Clase5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.DialogInfoClases5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno14: rest before exercise 3 of 15, z51, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase5Nivel1Entreno14.class, DialogInfoClases5Nivel1Entreno14::new, R.drawable.clases_05, 15, false);
        step(3, true, 40, R.string.z51, R.string.Desc_z51, Gifs.z51, "_GCwqq-gKc4");
        // M2 precedes and M3 follows. z39 is the title resource of P2, the rest step just before
        // M2.
        neighbours(M2.class, M3.class, R.string.z39);
    }
}
