/*
 * Ent15 exercise 14, placed between P14 and P15 and configured entirely by inherited calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.Clase5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.DialogInfoClases5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno15: exercise 14 of 15, z32, 35 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Clase5Nivel3Entreno15.class, DialogInfoClases5Nivel3Entreno15::new, R.drawable.clases_05, 15, false);
        // The z32 arguments are identical to those Ent2's P9 passes, so these ids go with the
        // exercise rather than the workout.
        step(14, false, 35, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // z38 is the title id M15 uses for the final exercise of this workout.
        neighbours(P14.class, P15.class, R.string.z38);
    }
}
