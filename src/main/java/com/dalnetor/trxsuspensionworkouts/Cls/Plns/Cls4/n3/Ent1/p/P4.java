/*
 * Configures the C4N3E1 rest step preceding M4, built in the constructor like the other rest steps
 * of this training.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.C4N3E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.DialogInfoClases4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E1: rest before exercise 4 of 15, z01, 35 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(C4N3E1.class, DialogInfoClases4Nivel3Entreno1::new, R.drawable.clases_04, 15, false);
        // Uses the z01 data and literal that M4 of C4N2E6 uses, but with true and 35 s.
        step(4, true, 35, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z78 repeats P3's name, the rest before M3.
        neighbours(M3.class, M4.class, R.string.z78);
    }
}
