/*
 * Configures the rest before exercise 14 of C4N2E6 through the inherited set-up calls, linking
 * work step M13 before it and M14 after it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.C4N2E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.DialogInfoClases4Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E6: rest before exercise 14 of 15, z43, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        // The routine arguments are the same as in every other C4N2E6 step, and the drawable is
        // the same one the C4N2E5 steps use.
        routine(C4N2E6.class, DialogInfoClases4Nivel2Entreno6::new, R.drawable.clases_04, 15, false);
        step(14, true, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z49 is the name M13 passes to step, giving the exercise completed just before this rest.
        neighbours(M13.class, M14.class, R.string.z49);
    }
}
