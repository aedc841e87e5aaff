/*
 * Exercise step of C4N1E2 that leads into the rest P15, which comes before the final exercise M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.C4N1E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.DialogInfoClases4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E2: exercise 9 of 10, z32, 35 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(C4N1E2.class, DialogInfoClases4Nivel1Entreno2::new, R.drawable.clases_04, 10, false);
        step(9, false, 35, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // Next is P15 rather than a P10, and z64 is the title key M15 uses, so this step links the
        // numbered sequence to the closing pair.
        neighbours(P9.class, P15.class, R.string.z64);
    }
}
