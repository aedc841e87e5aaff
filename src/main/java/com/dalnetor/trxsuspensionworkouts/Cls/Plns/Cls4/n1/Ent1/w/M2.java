/*
 * Step 2 of C4N1E1, configured through three StepActivity calls in its constructor, with false and
 * 35 where P2 has true and 45.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.C4N1E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.DialogInfoClases4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E1: exercise 2 of 15, z15, 35 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(C4N1E1.class, DialogInfoClases4Nivel1Entreno1::new, R.drawable.clases_04, 15, false);
        step(2, false, 35, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z78 is the exercise string of M3 and of P3; P2 and P3 are the P classes numbered like
        // this step and the next.
        neighbours(P2.class, P3.class, R.string.z78);
    }
}
