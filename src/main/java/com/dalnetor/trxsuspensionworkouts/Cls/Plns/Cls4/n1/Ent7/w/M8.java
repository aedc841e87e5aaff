/*
 * Sets up an exercise screen of training C4N1E7, using only the routine, step and neighbours calls
 * in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.C4N1E7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.DialogInfoClases4Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E7: exercise 8 of 10, z37, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C4N1E7.class, DialogInfoClases4Nivel1Entreno7::new, R.drawable.clases_04, 10, false);
        // Same number, strings, gif and id string as P8. It passes false where P8 passes true.
        step(8, false, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // Links P8 back and P9 forward. R.string.z89 is the exercise string of P9 and M9, the
        // exercise that comes next.
        neighbours(P8.class, P9.class, R.string.z89);
    }
}
