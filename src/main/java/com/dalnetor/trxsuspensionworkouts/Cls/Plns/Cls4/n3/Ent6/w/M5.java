/*
 * Sets up exercise 5 of the C4N3E6 routine from its constructor. Its links lead back to rest P5
 * and forward to rest P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.C4N3E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.DialogInfoClases4Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E6: exercise 5 of 15, z38, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C4N3E6.class, DialogInfoClases4Nivel3Entreno6::new, R.drawable.clases_04, 15, false);
        // z38 here must match the string M4 passes to neighbours, because M4 announces this
        // exercise as its next one.
        step(5, false, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z73 is the name that M6, reached through P6, passes to step.
        neighbours(P5.class, P6.class, R.string.z73);
    }
}
