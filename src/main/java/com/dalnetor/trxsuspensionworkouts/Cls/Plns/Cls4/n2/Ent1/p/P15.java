/*
 * Sets up the last rest screen of training C4N2E1, using only the routine, step and neighbours
 * calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.C4N2E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.DialogInfoClases4Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E1: rest before exercise 15 of 15, z75, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(C4N2E1.class, DialogInfoClases4Nivel2Entreno1::new, R.drawable.clases_04, 15, false);
        // Number 15 equals the count of 15 given to routine, so this is the rest before the final
        // exercise.
        step(15, true, 40, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // Links M14 back and M15 forward. R.string.z43 is the string P14 uses, naming the exercise
        // before this rest.
        neighbours(M14.class, M15.class, R.string.z43);
    }
}
