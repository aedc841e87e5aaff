/*
 * Builds exercise step 6 of C4N2E6. Like its sibling steps it declares no fields and relies on the
 * inherited routine, step and neighbours calls made at construction.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.C4N2E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.DialogInfoClases4Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E6: exercise 6 of 15, z73, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(C4N2E6.class, DialogInfoClases4Nivel2Entreno6::new, R.drawable.clases_04, 15, false);
        step(6, false, 40, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // Sits between rest steps P6 and P7. z102 is the name M7 passes to step, the exercise
        // after this one.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
