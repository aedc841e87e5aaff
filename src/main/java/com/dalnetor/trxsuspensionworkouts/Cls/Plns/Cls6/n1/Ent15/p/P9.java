/*
 * Builds rest step 9 of the Ent15 sequence in its constructor, connecting exercise M8 to exercise
 * M9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.Clase6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.DialogInfoClases6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno15: rest before exercise 9 of 15, z01, 45 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase6Nivel1Entreno15.class, DialogInfoClases6Nivel1Entreno15::new, R.drawable.clases_06, 15, false);
        // z01 also opens the routine at M1 with the same literal; here it is the 45 s rest before
        // M9.
        step(9, true, 45, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z78 is the id M8, the previous step, shows.
        neighbours(M8.class, M9.class, R.string.z78);
    }
}
