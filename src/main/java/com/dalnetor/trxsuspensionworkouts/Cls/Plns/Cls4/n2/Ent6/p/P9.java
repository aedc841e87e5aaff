/*
 * Sets up the rest before exercise 9 of C4N2E6 in its constructor, placing it between work steps
 * M8 and M9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.C4N2E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.DialogInfoClases4Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E6: rest before exercise 9 of 15, z32, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(C4N2E6.class, DialogInfoClases4Nivel2Entreno6::new, R.drawable.clases_04, 15, false);
        // The z32 resources and the trailing string are the same as those C4N2E5's M9 passes for
        // its ninth exercise.
        step(9, true, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // z37 is the name M8 passes, the exercise finished before this rest.
        neighbours(M8.class, M9.class, R.string.z37);
    }
}
