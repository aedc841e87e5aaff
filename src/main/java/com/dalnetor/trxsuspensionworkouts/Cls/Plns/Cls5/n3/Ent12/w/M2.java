/*
 * Configures exercise step 2 of the 15-count Ent12 routine through inherited routine, step and
 * neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.Clase5Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.DialogInfoClases5Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno12: exercise 2 of 15, z15, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase5Nivel3Entreno12.class, DialogInfoClases5Nivel3Entreno12::new, R.drawable.clases_05, 15, false);
        // z15 here is the same string M1 gives as the last argument of its neighbours call.
        step(2, false, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // Sits between pause steps P2 and P3; z78 is the content M3 passes to step, the next
        // exercise.
        neighbours(P2.class, P3.class, R.string.z78);
    }
}
