/*
 * Configures the exercise step that ends the C4N3E2 chain after rest step P15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.C4N3E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.DialogInfoClases4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E2: exercise 10 of 10, z64, 50 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(C4N3E2.class, DialogInfoClases4Nivel3Entreno2::new, R.drawable.clases_04, 10, false);
        // Uses the z64 resources and literal that C4N3E1's M10 uses, with 50 instead of 45.
        step(15, false, 50, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // null and 0 stand where other steps pass the next class and an R.string id, as no step
        // follows.
        neighbours(P15.class, null, 0);
    }
}
