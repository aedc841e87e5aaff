/*
 * Configures step 8 of C4N1E1 through StepActivity; its exercise string z37 is also the third
 * argument M7 passes to neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.C4N1E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.DialogInfoClases4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E1: rest before exercise 8 of 15, z37, 45 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(C4N1E1.class, DialogInfoClases4Nivel1Entreno1::new, R.drawable.clases_04, 15, false);
        step(8, true, 45, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z102 is the exercise string of M7, the first class here, following the pattern of the
        // other P classes.
        neighbours(M7.class, M8.class, R.string.z102);
    }
}
