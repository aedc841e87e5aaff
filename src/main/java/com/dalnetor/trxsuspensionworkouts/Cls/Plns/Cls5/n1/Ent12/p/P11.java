/*
 * Configures the rest step before exercise 11 of Clase5Nivel1Entreno12, repeating the name,
 * description, gif and video id string that M11 passes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.Clase5Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.DialogInfoClases5Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno12: rest before exercise 11 of 15, z33, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Clase5Nivel1Entreno12.class, DialogInfoClases5Nivel1Entreno12::new, R.drawable.clases_05, 15, false);
        // true marks a rest step. Its 40 seconds equals the exercise length in this routine.
        step(11, true, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // Unlike in exercise steps, the third argument names the exercise just finished: z64 is
        // M10's, not M11's.
        neighbours(M10.class, M11.class, R.string.z64);
    }
}
