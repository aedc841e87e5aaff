/*
 * Sets up one rest screen of training C4N1E7, using only the routine, step and neighbours calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.C4N1E7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.DialogInfoClases4Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E7: rest before exercise 3 of 10, z23, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(C4N1E7.class, DialogInfoClases4Nivel1Entreno7::new, R.drawable.clases_04, 10, false);
        // Uses the same step number, strings, gif and id string as M3. The only difference is the
        // true flag, where M3 passes false.
        step(3, true, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // Placed between M2 and M3. R.string.z15 is M2's exercise string, which is the exercise
        // that comes before this rest.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
