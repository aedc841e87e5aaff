/*
 * Rest step in Clase5Nivel1Entreno14, set up only through StepActivity configuration with step
 * number 4 and z12 resources.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.Clase5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.DialogInfoClases5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno14: rest before exercise 4 of 15, z12, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase5Nivel1Entreno14.class, DialogInfoClases5Nivel1Entreno14::new, R.drawable.clases_05, 15, false);
        step(4, true, 40, R.string.z12, R.string.Desc_z12, Gifs.z12, "voRLqCVuFsA");
        // Between M3 and M4. z51 equals the title resource in P3's step call.
        neighbours(M3.class, M4.class, R.string.z51);
    }
}
