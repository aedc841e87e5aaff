/*
 * Sets up the closing exercise screen of training C4N1E7 through the routine, step and neighbours
 * calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.C4N1E7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.DialogInfoClases4Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E7: exercise 10 of 10, z55, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(C4N1E7.class, DialogInfoClases4Nivel1Entreno7::new, R.drawable.clases_04, 10, false);
        // Uses R.string.z55, the string M9 passes forward. Here the number is 15, not the 10 given
        // to routine.
        step(15, false, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // Passes null for next and 0 for the string, where M2 to M9 pass a class and a string
        // resource. This marks the end of the chain.
        neighbours(P15.class, null, 0);
    }
}
