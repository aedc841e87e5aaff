/*
 * Step 14 of C4N1E1; unlike M15, it passes a class and a string id as the last two neighbours
 * arguments.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.C4N1E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.DialogInfoClases4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E1: exercise 14 of 15, z43, 35 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(C4N1E1.class, DialogInfoClases4Nivel1Entreno1::new, R.drawable.clases_04, 15, false);
        step(14, false, 35, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z75 is the exercise string of M15 and P15.
        neighbours(P14.class, P15.class, R.string.z75);
    }
}
