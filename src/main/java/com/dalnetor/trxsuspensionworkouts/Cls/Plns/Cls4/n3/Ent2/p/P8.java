/*
 * Places a rest step between M7 and M8 in the C4N3E2 chain using inherited calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.C4N3E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.DialogInfoClases4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E2: rest before exercise 8 of 10, z37, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(C4N3E2.class, DialogInfoClases4Nivel3Entreno2::new, R.drawable.clases_04, 10, false);
        // z37 resources and literal match exercise 8; 40 + 50 gives 90 s for this rest and that
        // exercise.
        step(8, true, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z102 is M7's exercise string.
        neighbours(M7.class, M8.class, R.string.z102);
    }
}
