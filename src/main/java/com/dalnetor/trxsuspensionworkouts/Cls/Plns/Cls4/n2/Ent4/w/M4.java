/*
 * Configures the fourth C4N2E4 exercise step through the inherited setup calls, with rest step P4
 * before it and P5 after it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.C4N2E4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.DialogInfoClases4Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E4: exercise 4 of 8, z39, 20 s. */
public class M4 extends StepActivity {

    public M4() {
        // The routine arguments are identical across the C4N2E4 steps.
        routine(C4N2E4.class, DialogInfoClases4Nivel2Entreno4::new, R.drawable.clases_04, 8, true);
        step(4, false, 20, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // R.string.z43 is M5's step name, and P5 carries the same name.
        neighbours(P4.class, P5.class, R.string.z43);
    }
}
