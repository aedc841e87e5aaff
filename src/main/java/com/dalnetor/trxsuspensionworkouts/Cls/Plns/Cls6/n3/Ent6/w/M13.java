/*
 * Sets up exercise 13 of the fifteen-step routine, z28 for 45 s, between P13 and P14. The z28 data
 * and id string are the same ones M5 uses.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno6: exercise 13 of 15, z28, 45 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Clase6Nivel3Entreno6.class, DialogInfoClases6Nivel3Entreno6::new, R.drawable.clases_06, 15, false);
        // z28 appears twice in this routine, at steps 5 and 13, with identical arguments apart
        // from the step number.
        step(13, false, 45, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // z32 is the exercise M14 sets next.
        neighbours(P13.class, P14.class, R.string.z32);
    }
}
