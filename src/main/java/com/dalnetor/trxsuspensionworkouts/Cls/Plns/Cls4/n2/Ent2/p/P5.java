/*
 * Configures a single C4N2E2 step through inherited routine, step and neighbours calls. Its
 * routine arguments are the same as in every Ent2 class shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.C4N2E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.DialogInfoClases4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E2: rest before exercise 5 of 10, z38, 50 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C4N2E2.class, DialogInfoClases4Nivel2Entreno2::new, R.drawable.clases_04, 10, false);
        // The step arguments mirror M5's except for true instead of false and 50 instead of 40.
        step(5, true, 50, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z01 is the title that M4 passes to step, tying this resource to the class given first.
        neighbours(M4.class, M5.class, R.string.z01);
    }
}
