/*
 * Configures the C4N2E2 step that M9 names as its later neighbour's successor, using the same
 * three inherited calls as the other Ent2 steps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.C4N2E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.DialogInfoClases4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E2: exercise 10 of 10, z64, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(C4N2E2.class, DialogInfoClases4Nivel2Entreno2::new, R.drawable.clases_04, 10, false);
        step(15, false, 40, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // null and 0 take the place of the second class and the title resource that other steps
        // give. P15 is also the class that M9 names as its next neighbour.
        neighbours(P15.class, null, 0);
    }
}
