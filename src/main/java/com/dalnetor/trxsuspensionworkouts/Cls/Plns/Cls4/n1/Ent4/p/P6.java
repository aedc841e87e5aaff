/*
 * Configures a C4N1E4 step in its constructor and chains it after M5 and ahead of M6. routine gets
 * the same five arguments as in M5 and M6: C4N1E4, its dialog constructor reference, clases_04, 8
 * and true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.C4N1E4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.DialogInfoClases4Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E4: rest before exercise 6 of 8, z49, 10 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(C4N1E4.class, DialogInfoClases4Nivel1Entreno4::new, R.drawable.clases_04, 8, true);
        step(6, true, 10, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z43 repeats the step string of M5, the exercise before this step.
        neighbours(M5.class, M6.class, R.string.z43);
    }
}
