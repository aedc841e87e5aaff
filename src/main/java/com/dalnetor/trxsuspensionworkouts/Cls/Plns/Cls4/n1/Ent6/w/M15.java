/*
 * Configures the last work page of C4N1E6 by passing routine, exercise and navigation values to
 * StepActivity in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.C4N1E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.DialogInfoClases4Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E6: exercise 15 of 15, z75, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(C4N1E6.class, DialogInfoClases4Nivel1Entreno6::new, R.drawable.clases_04, 15, false);
        // Step 15 equals the total given to routine, which makes this the final step.
        step(15, false, 40, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // There is no following page, so null is passed for the next class and 0 in place of a
        // next-exercise string id.
        neighbours(P15.class, null, 0);
    }
}
