/*
 * Configures a single C4N2E2 step through inherited setup calls. The class declares nothing beyond
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.C4N2E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.DialogInfoClases4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E2: exercise 7 of 10, z102, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(C4N2E2.class, DialogInfoClases4Nivel2Entreno2::new, R.drawable.clases_04, 10, false);
        // P7 passes the same index, resources and string literal, but with true and 50 instead of
        // false and 40.
        step(7, false, 40, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z37 matches the title that both P8 and M8 give to step.
        neighbours(P7.class, P8.class, R.string.z37);
    }
}
