/*
 * Sets up exercise 7 of C4N3E6 in its constructor. It is chained between rest P7, shared with M6,
 * and rest P8, shared with M8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.C4N3E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.DialogInfoClases4Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E6: exercise 7 of 15, z102, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(C4N3E6.class, DialogInfoClases4Nivel3Entreno6::new, R.drawable.clases_04, 15, false);
        // z102 is the string that M6 gives as its next exercise, so renaming this exercise affects
        // M6's neighbours call as well.
        step(7, false, 40, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z37 matches the name that M8 passes to step.
        neighbours(P7.class, P8.class, R.string.z37);
    }
}
