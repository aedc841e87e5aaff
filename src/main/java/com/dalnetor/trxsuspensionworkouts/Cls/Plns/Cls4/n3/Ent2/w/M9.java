/*
 * Declares step 9 of C4N3E2 with the same routine arguments as M8. It pairs the z32 resources with
 * 50 and links back to P9 and forward to P15, all through inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.C4N3E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.DialogInfoClases4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E2: exercise 9 of 10, z32, 50 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(C4N3E2.class, DialogInfoClases4Nivel3Entreno2::new, R.drawable.clases_04, 10, false);
        step(9, false, 50, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // In the exercise steps shown, this third slot carries the following exercise's name. Here
        // it is z64, next to the P15 link.
        neighbours(P9.class, P15.class, R.string.z64);
    }
}
