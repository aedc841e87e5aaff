/*
 * Defines exercise step 4 of C4N2E6 by calling three inherited StepActivity helpers in the
 * constructor. Its routine, step and neighbour data are therefore set before any Android lifecycle
 * method runs.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.C4N2E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.DialogInfoClases4Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E6: exercise 4 of 15, z01, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(C4N2E6.class, DialogInfoClases4Nivel2Entreno6::new, R.drawable.clases_04, 15, false);
        step(4, false, 40, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // Previous is P4 and next is P5. z38 is the exercise M5 passes to step, so here the string
        // names what follows.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
