/*
 * Configures the rest at position 7, between exercises M6 and M7, all through constructor
 * arguments.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno7: rest before exercise 7 of 10, z49, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase5Nivel1Entreno7.class, DialogInfoClases5Nivel1Entreno7::new, R.drawable.clases_05, 10, false);
        // The string literal and Gifs.z49 are the same as in M7, so this rest step shows the
        // exercise about to start.
        step(7, true, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        neighbours(M6.class, M7.class, R.string.z43);
    }
}
