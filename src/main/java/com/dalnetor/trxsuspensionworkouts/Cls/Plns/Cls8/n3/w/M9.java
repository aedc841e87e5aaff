/*
 * Sets up the exercise step before the final rest of C8ActN3. It links forward to P15 rather than
 * P10, matching the step number 15 that M15 uses.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: exercise 9 of 10, z88, 50 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        step(9, false, 50, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // R.string.z63 is the title M15 passes to step, the final exercise that follows the P15
        // rest.
        neighbours(P9.class, P15.class, R.string.z63);
    }
}
