/*
 * Step 6 of C4N1E1, whose constructor hands StepActivity all its data; P6 repeats this exercise
 * with true and 45 in place of false and 35.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.C4N1E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.DialogInfoClases4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E1: exercise 6 of 15, z73, 35 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(C4N1E1.class, DialogInfoClases4Nivel1Entreno1::new, R.drawable.clases_04, 15, false);
        step(6, false, 35, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z102 is the exercise string of M7 and P7.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
