/*
 * Defines one C4N3E5 exercise screen through its constructor alone, linking step screen P8 to step
 * screen P9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.C4N3E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E5: exercise 8 of 15, z37, 50 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C4N3E5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_04, 15, false);
        step(8, false, 50, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z32 is the title P9 and M9 pass to their step calls, so this argument tracks the content
        // of exercise 9.
        neighbours(P8.class, P9.class, R.string.z32);
    }
}
