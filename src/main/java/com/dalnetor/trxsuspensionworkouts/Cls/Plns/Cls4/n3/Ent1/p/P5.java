/*
 * Configures the rest step between M4 and M5 of the 15-step C4N3E1 routine through three inherited
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.C4N3E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.DialogInfoClases4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E1: rest before exercise 5 of 15, z38, 35 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C4N3E1.class, DialogInfoClases4Nivel3Entreno1::new, R.drawable.clases_04, 15, false);
        // Same z38 resources and string literal as M5; only the true flag and 35 versus 45 differ.
        step(5, true, 35, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z01 is the string M4 passes to step for its own exercise, so this rest step hands along
        // the previous exercise.
        neighbours(M4.class, M5.class, R.string.z01);
    }
}
