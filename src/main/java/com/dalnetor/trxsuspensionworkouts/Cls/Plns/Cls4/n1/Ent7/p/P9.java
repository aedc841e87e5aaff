/*
 * Sets up one rest screen of training C4N1E7, using only the routine, step and neighbours calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.C4N1E7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.DialogInfoClases4Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E7: rest before exercise 9 of 10, z89, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(C4N1E7.class, DialogInfoClases4Nivel1Entreno7::new, R.drawable.clases_04, 10, false);
        // Same number, strings, gif and id string as M9. It passes true where M9 passes false.
        step(9, true, 40, R.string.z89, R.string.Desc_z89, Gifs.z89, "io7QFa_4zgk");
        // Placed between M8 and M9. R.string.z37 is the string in M8's step call, so it names the
        // exercise just before this rest.
        neighbours(M8.class, M9.class, R.string.z37);
    }
}
