/*
 * Sets up the rest step before exercise 6 of C4N2E6 with constants only, linking back to M5 and
 * forward to M6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.C4N2E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.DialogInfoClases4Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E6: rest before exercise 6 of 15, z73, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(C4N2E6.class, DialogInfoClases4Nivel2Entreno6::new, R.drawable.clases_04, 15, false);
        // The index 6 matches the class name P6 and the next class M6. The z73 resources describe
        // the upcoming exercise.
        step(6, true, 40, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z38 is M5's exercise name, the step before this rest.
        neighbours(M5.class, M6.class, R.string.z38);
    }
}
