/*
 * Configures the first C4N2E5 rest step, between M1 and M2, through inherited StepActivity setup.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.C4N2E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.DialogInfoClases4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E5: rest before exercise 2 of 15, z15, 55 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C4N2E5.class, DialogInfoClases4Nivel2Entreno5::new, R.drawable.clases_04, 15, false);
        step(2, true, 55, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // R.string.z11 is M1's step name, the exercise just finished, while the step call above
        // carries z15 for the following exercise.
        neighbours(M1.class, M2.class, R.string.z11);
    }
}
