/*
 * Exercise step of C4N1E2 between rest steps P7 and P8, configured only in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.C4N1E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.DialogInfoClases4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E2: exercise 7 of 10, z102, 35 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(C4N1E2.class, DialogInfoClases4Nivel1Entreno2::new, R.drawable.clases_04, 10, false);
        step(7, false, 35, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z37 is M8's exercise key; the same key is also the step resource of P8, the rest between
        // M7 and M8.
        neighbours(P7.class, P8.class, R.string.z37);
    }
}
