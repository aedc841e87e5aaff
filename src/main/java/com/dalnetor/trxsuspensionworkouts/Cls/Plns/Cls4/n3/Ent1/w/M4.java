/*
 * Configures exercise 4 of C4N3E1 with P4 as previous neighbour and P5 as next.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.C4N3E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.DialogInfoClases4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E1: exercise 4 of 15, z01, 45 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(C4N3E1.class, DialogInfoClases4Nivel3Entreno1::new, R.drawable.clases_04, 15, false);
        // 45 s of work follows P4; P5 then rests 35 s before M5.
        step(4, false, 45, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z38 is exercise 5, the one P5 and M5 both pass to step.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
