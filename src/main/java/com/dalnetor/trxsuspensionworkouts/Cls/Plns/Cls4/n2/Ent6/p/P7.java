/*
 * Configures the rest before exercise 7 of C4N2E6 through its constructor, between work steps M6
 * and M7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.C4N2E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.DialogInfoClases4Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E6: rest before exercise 7 of 15, z102, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(C4N2E6.class, DialogInfoClases4Nivel2Entreno6::new, R.drawable.clases_04, 15, false);
        // The z102 resources and the string literal match what C4N2E5's M7 passes for the same
        // exercise.
        step(7, true, 40, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z73 is the name M6 passes to step, the previous exercise.
        neighbours(M6.class, M7.class, R.string.z73);
    }
}
