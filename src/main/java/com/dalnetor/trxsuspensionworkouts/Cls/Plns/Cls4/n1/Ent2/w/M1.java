/*
 * First exercise step of C4N1E2, set up by its constructor through inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.C4N1E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.DialogInfoClases4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E2: exercise 1 of 10, z88, 35 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C4N1E2.class, DialogInfoClases4Nivel1Entreno2::new, R.drawable.clases_04, 10, false);
        step(1, false, 35, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // A null previous class marks the start of the chain, so no step comes before M1; P2 is
        // the rest that follows, and z15 names exercise M2.
        neighbours(null, P2.class, R.string.z15);
    }
}
