/*
 * Registers step 4, with a true flag and 40 seconds, between M3 and M4, and carries the exercise
 * values of M4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.Clase6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.DialogInfoClases6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno18: rest before exercise 4 of 15, z12, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase6Nivel3Entreno18.class, DialogInfoClases6Nivel3Entreno18::new, R.drawable.clases_06, 15, false);
        // z12, Desc_z12, Gifs.z12 and the literal appear together here and in M4. Changing one
        // without the others would make this step and M4 disagree.
        step(4, true, 40, R.string.z12, R.string.Desc_z12, Gifs.z12, "voRLqCVuFsA");
        neighbours(M3.class, M4.class, R.string.z51);
    }
}
