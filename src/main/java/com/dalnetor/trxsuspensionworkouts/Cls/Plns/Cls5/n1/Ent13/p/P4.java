/*
 * Constructor-only configuration of a Clase5Nivel1Entreno13 rest step. Its step arguments are
 * copied from M4, including the shared literal, with the boolean set to true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.Clase5Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.DialogInfoClases5Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno13: rest before exercise 4 of 10, z59, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase5Nivel1Entreno13.class, DialogInfoClases5Nivel1Entreno13::new, R.drawable.clases_05, 10, false);
        step(4, true, 40, R.string.z59, R.string.Desc_z59, Gifs.z59, "diViHOkOZyg");
        // Links M3 before and M4 after. z23 is the title resource that M3 hands to its own step
        // call.
        neighbours(M3.class, M4.class, R.string.z23);
    }
}
