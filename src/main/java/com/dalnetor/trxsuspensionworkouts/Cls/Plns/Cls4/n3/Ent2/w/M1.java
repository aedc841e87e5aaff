/*
 * Configures the first exercise step of C4N3E2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.C4N3E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.DialogInfoClases4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E2: exercise 1 of 10, z11, 50 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C4N3E2.class, DialogInfoClases4Nivel3Entreno2::new, R.drawable.clases_04, 10, false);
        // 50 here against 45 in C4N3E1's first step; everything else in the call is the same.
        step(1, false, 50, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // null stands where later steps pass a previous class; z15 is M2's exercise.
        neighbours(null, P2.class, R.string.z15);
    }
}
