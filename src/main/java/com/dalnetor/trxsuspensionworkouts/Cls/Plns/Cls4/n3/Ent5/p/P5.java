/*
 * Defines one step screen of the C4N3E5 routine, set up entirely in the constructor, that the
 * chain places after M4 and before M5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.C4N3E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E5: rest before exercise 5 of 15, z38, 50 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C4N3E5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_04, 15, false);
        // Mirrors M5's step arguments, differing only in the true flag and sharing the same 50 s
        // value used across this routine.
        step(5, true, 50, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        neighbours(M4.class, M5.class, R.string.z01);
    }
}
