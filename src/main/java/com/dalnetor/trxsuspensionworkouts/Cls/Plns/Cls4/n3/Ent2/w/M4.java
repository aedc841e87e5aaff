/*
 * Configures exercise 4 of C4N3E2 between rest steps P4 and P5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.C4N3E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.DialogInfoClases4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E2: exercise 4 of 10, z01, 50 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(C4N3E2.class, DialogInfoClases4Nivel3Entreno2::new, R.drawable.clases_04, 10, false);
        // Same values as C4N3E1's M4 step call except 50 in place of 45.
        step(4, false, 50, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z38 is exercise 5, which P5 and M5 both pass to step.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
