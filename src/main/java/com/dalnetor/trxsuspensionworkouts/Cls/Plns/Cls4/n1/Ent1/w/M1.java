/*
 * Configures step 1 of C4N1E1 from its constructor; it passes false and 35 to step, where P2
 * passes true and 45.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.C4N1E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.DialogInfoClases4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E1: exercise 1 of 15, z88, 35 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C4N1E1.class, DialogInfoClases4Nivel1Entreno1::new, R.drawable.clases_04, 15, false);
        step(1, false, 35, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // null stands where every other step class here names a class first; P2 comes second and
        // z15 is M2's exercise string.
        neighbours(null, P2.class, R.string.z15);
    }
}
