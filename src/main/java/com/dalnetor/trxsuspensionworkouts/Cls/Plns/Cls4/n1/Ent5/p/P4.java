/*
 * Sets up a C4N1E5 step in the constructor, linked after M3 and before M4. It shows z01 ahead of
 * M4, which passes the same string.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent5.C4N1E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent5.DialogInfoClases4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent5.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent5.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E5: rest before exercise 4 of 15, z01, 60 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(C4N1E5.class, DialogInfoClases4Nivel1Entreno5::new, R.drawable.clases_04, 15, false);
        step(4, true, 60, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z78 is the string M3 hands to step.
        neighbours(M3.class, M4.class, R.string.z78);
    }
}
