/*
 * Sets up one C4N2E1 step screen in its constructor. It shares the routine arguments of the other
 * Ent1 steps and differs from them only in its step values and neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.C4N2E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.DialogInfoClases4Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E1: exercise 8 of 15, z37, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C4N2E1.class, DialogInfoClases4Nivel2Entreno1::new, R.drawable.clases_04, 15, false);
        step(8, false, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z32 is the title resource that M9 hands to step, one index later than this step's 8.
        neighbours(P8.class, P9.class, R.string.z32);
    }
}
