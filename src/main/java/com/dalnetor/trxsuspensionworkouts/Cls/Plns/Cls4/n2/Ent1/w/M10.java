/*
 * Sets up an exercise screen of training C4N2E1, using only the routine, step and neighbours calls
 * in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.C4N2E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.DialogInfoClases4Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E1: exercise 10 of 15, z64, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(C4N2E1.class, DialogInfoClases4Nivel2Entreno1::new, R.drawable.clases_04, 15, false);
        // Number 10 with false. R.string.z64 is also the string P11 passes back as its preceding
        // exercise.
        step(10, false, 40, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // Previous is P10 and next is P11. R.string.z33 is the exercise string of P11 and M11, the
        // exercise that follows.
        neighbours(P10.class, P11.class, R.string.z33);
    }
}
