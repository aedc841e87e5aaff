/*
 * Configures the C4N3E1 rest step between M1 and M2 in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.C4N3E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.DialogInfoClases4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E1: rest before exercise 2 of 15, z15, 35 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C4N3E1.class, DialogInfoClases4Nivel3Entreno1::new, R.drawable.clases_04, 15, false);
        // Uses the same index, z15 data and literal as P2 of C4N2E7. Only the training class, the
        // dialog, the total of 15 and the 35 s differ.
        step(2, true, 35, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z11 is also the third argument P2 of C4N2E7 passes.
        neighbours(M1.class, M2.class, R.string.z11);
    }
}
