/*
 * Configures exercise step 3 of the 10-count Ent13 routine through inherited routine, step and
 * neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.Clase5Nivel3Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.DialogInfoClases5Nivel3Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno13: exercise 3 of 10, z23, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase5Nivel3Entreno13.class, DialogInfoClases5Nivel3Entreno13::new, R.drawable.clases_05, 10, false);
        // z23 is also the string M2 passes as the last argument of its neighbours call.
        step(3, false, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // Sits between pause steps P3 and P4; z59 is the content M4 passes to step, the next
        // exercise.
        neighbours(P3.class, P4.class, R.string.z59);
    }
}
