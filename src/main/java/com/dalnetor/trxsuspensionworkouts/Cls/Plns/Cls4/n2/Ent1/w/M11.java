/*
 * Sets up an exercise screen of training C4N2E1, using only the routine, step and neighbours calls
 * in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.C4N2E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.DialogInfoClases4Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E1: exercise 11 of 15, z33, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(C4N2E1.class, DialogInfoClases4Nivel2Entreno1::new, R.drawable.clases_04, 15, false);
        // Shares number 11, strings, gif and id string with P11. It passes false where P11 passes
        // true.
        step(11, false, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // Links P11 back and P12 forward. R.string.z55 is the exercise string of P12 and M12, so
        // it names the next exercise.
        neighbours(P11.class, P12.class, R.string.z55);
    }
}
