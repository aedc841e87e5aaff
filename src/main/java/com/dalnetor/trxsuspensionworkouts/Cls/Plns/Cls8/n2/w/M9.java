/*
 * Sets up the exercise step before the last rest of C8ActN2. It links forward to P15 rather than
 * P10, matching the step number 15 that M15 uses.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.C8ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.DialogInfoClases8Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN2: exercise 9 of 10, z88, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(C8ActN2.class, DialogInfoClases8Nivel2::new, R.drawable.clases_08, 10, false);
        step(9, false, 40, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // R.string.z63 is the title M15 passes to step, so the third argument names the final
        // exercise that follows the P15 rest step.
        neighbours(P9.class, P15.class, R.string.z63);
    }
}
