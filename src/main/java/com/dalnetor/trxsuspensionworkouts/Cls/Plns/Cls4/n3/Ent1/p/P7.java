/*
 * Links M6 and M7 in C4N3E1 with a rest step configured wholly by inherited calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.C4N3E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.DialogInfoClases4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E1: rest before exercise 7 of 15, z102, 35 s. */
public class P7 extends StepActivity {

    public P7() {
        // M1 through M15 pass these identical routine values: the dialog built by constructor
        // reference, clases_04, 15 and false.
        routine(C4N3E1.class, DialogInfoClases4Nivel3Entreno1::new, R.drawable.clases_04, 15, false);
        step(7, true, 35, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z73 repeats M6's exercise string; M7 itself carries z102.
        neighbours(M6.class, M7.class, R.string.z73);
    }
}
