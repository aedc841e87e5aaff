/*
 * Configures the C4N2E4 rest step that links M4 to M5, built by the inherited setup calls in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.C4N2E4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.DialogInfoClases4Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E4: rest before exercise 5 of 8, z43, 10 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C4N2E4.class, DialogInfoClases4Nivel2Entreno4::new, R.drawable.clases_04, 8, true);
        step(5, true, 10, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // R.string.z39 is the name M4 registers; P6 likewise passes z43 from M5, so each C4N2E4
        // rest label points back one exercise.
        neighbours(M4.class, M5.class, R.string.z39);
    }
}
