/*
 * Sets up an exercise screen of training C4N1E7, using only the routine, step and neighbours calls
 * in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.C4N1E7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.DialogInfoClases4Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E7: exercise 4 of 10, z59, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(C4N1E7.class, DialogInfoClases4Nivel1Entreno7::new, R.drawable.clases_04, 10, false);
        // Matches P4 in number, strings, gif and id string. Passing false where P4 passes true
        // marks this as the exercise rather than the rest.
        step(4, false, 40, R.string.z59, R.string.Desc_z59, Gifs.z59, "diViHOkOZyg");
        // Sits between P4 and P5. R.string.z38 is the string that P5 and M5 use, naming the next
        // exercise.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
