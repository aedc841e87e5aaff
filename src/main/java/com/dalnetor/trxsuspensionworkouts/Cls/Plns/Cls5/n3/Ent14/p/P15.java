/*
 * Sets up the last p step, step 15 of the fifteen-step Clase5Nivel3Entreno14 routine, placed
 * between exercises M14 and M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.Clase5Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.DialogInfoClases5Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno14: rest before exercise 15 of 15, z79, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Clase5Nivel3Entreno14.class, DialogInfoClases5Nivel3Entreno14::new, R.drawable.clases_05, 15, false);
        // Step number 15 equals the routine count of 15 passed above; z79 matches M15, the final
        // exercise.
        step(15, true, 40, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // z33 is M14's title key; the next link, M15, is the only Ent14 step here that passes null
        // as its next class.
        neighbours(M14.class, M15.class, R.string.z33);
    }
}
