/*
 * Sets up one C4N3E5 step screen in its constructor alone, sitting between M6 and M7 in the chain
 * of step screens.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.C4N3E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E5: rest before exercise 7 of 15, z102, 50 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(C4N3E5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_04, 15, false);
        // Carries z102 and the same string literal as M7's step call; only the boolean differs,
        // true here and false in M7.
        step(7, true, 50, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        neighbours(M6.class, M7.class, R.string.z73);
    }
}
