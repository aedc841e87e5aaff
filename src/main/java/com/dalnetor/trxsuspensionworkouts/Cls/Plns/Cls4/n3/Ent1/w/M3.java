/*
 * Configures exercise 3 of C4N3E1, neighbouring P3 before and P4 after.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.C4N3E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.DialogInfoClases4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E1: exercise 3 of 15, z78, 45 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C4N3E1.class, DialogInfoClases4Nivel3Entreno1::new, R.drawable.clases_04, 15, false);
        // z78 is already passed by M2 as its look-ahead string, so both classes must agree on it.
        step(3, false, 45, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z01 belongs to M4, the next exercise after rest P4.
        neighbours(P3.class, P4.class, R.string.z01);
    }
}
