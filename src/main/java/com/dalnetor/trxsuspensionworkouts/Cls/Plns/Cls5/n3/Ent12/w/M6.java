/*
 * Configures exercise step 6 of the 15-count Ent12 routine through inherited routine, step and
 * neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.Clase5Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.DialogInfoClases5Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno12: exercise 6 of 15, z73, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase5Nivel3Entreno12.class, DialogInfoClases5Nivel3Entreno12::new, R.drawable.clases_05, 15, false);
        // z73 here is the same string M5 gives as the last argument of its neighbours call.
        step(6, false, 40, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // Sits between pause steps P6 and P7; z102 is the content M7 passes to step, the next
        // exercise.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
