/*
 * Builds exercise 1 of the 15-exercise C4N3E6 routine, all inside the public no-arg constructor,
 * which Android uses to create activities.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.C4N3E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.DialogInfoClases4Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E6: exercise 1 of 15, z11, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C4N3E6.class, DialogInfoClases4Nivel3Entreno6::new, R.drawable.clases_04, 15, false);
        step(1, false, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // The previous slot is null because nothing comes before exercise 1. z15 is the name that
        // M2 passes to step, the exercise after P2.
        neighbours(null, P2.class, R.string.z15);
    }
}
