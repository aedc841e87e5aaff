/*
 * Builds work step 3 of C4N2E6 from fixed constructor arguments, linking back to rest P3 and
 * forward to rest P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.C4N2E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.DialogInfoClases4Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E6: exercise 3 of 15, z78, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C4N2E6.class, DialogInfoClases4Nivel2Entreno6::new, R.drawable.clases_04, 15, false);
        // The z78 resources and the trailing string equal P3's preview of this exercise. Changing
        // one requires changing the other.
        step(3, false, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z01 is the exercise name M4 uses, the step reached after P4.
        neighbours(P3.class, P4.class, R.string.z01);
    }
}
