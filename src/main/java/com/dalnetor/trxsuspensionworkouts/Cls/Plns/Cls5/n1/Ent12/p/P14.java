/*
 * Sets up the pause before exercise 14 of Clase5Nivel1Entreno12, carrying the z43 content that M14
 * also uses.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.Clase5Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.DialogInfoClases5Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno12: rest before exercise 14 of 15, z43, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Clase5Nivel1Entreno12.class, DialogInfoClases5Nivel1Entreno12::new, R.drawable.clases_05, 15, false);
        // Step 14 with true and 40 seconds; the video id string is the one M14 passes.
        step(14, true, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z49 is taken from M13, the preceding exercise, following the rest-step convention for
        // this third argument.
        neighbours(M13.class, M14.class, R.string.z49);
    }
}
