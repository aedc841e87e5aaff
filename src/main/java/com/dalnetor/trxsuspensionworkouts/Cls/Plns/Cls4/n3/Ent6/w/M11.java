/*
 * Sets up exercise 11 of C4N3E6 in its no-arg constructor. It is reached from rest P11 and leads
 * to rest P12, the same rest that opens M12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.C4N3E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.DialogInfoClases4Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E6: exercise 11 of 15, z33, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(C4N3E6.class, DialogInfoClases4Nivel3Entreno6::new, R.drawable.clases_04, 15, false);
        // Index 11 matches the class number. The false flag is what every M step passes, and 40 is
        // the time value used by all fifteen steps of this routine.
        step(11, false, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // z55 is the name in M12's step call, the exercise that follows P12.
        neighbours(P11.class, P12.class, R.string.z55);
    }
}
