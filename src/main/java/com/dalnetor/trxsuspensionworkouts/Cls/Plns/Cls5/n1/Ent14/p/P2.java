/*
 * Rest step of Clase5Nivel1Entreno14 built from constant StepActivity calls. It takes step number
 * 2, 40 seconds and the z39 resources.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.Clase5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.DialogInfoClases5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno14: rest before exercise 2 of 15, z39, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase5Nivel1Entreno14.class, DialogInfoClases5Nivel1Entreno14::new, R.drawable.clases_05, 15, false);
        step(2, true, 40, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // Neighbours are M1 and M2. z78 is the title resource that M1 passes to its own step call.
        neighbours(M1.class, M2.class, R.string.z78);
    }
}
