/*
 * Defines one C4N3E6 step screen entirely through constructor calls, sitting between exercise
 * screens M4 and M5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.C4N3E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.DialogInfoClases4Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E6: rest before exercise 5 of 15, z38, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        // This routine call, with C4N3E6, its dialog constructor, clases_04, 15 and false, is
        // identical in every C4N3E6 screen shown.
        routine(C4N3E6.class, DialogInfoClases4Nivel3Entreno6::new, R.drawable.clases_04, 15, false);
        step(5, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        neighbours(M4.class, M5.class, R.string.z01);
    }
}
