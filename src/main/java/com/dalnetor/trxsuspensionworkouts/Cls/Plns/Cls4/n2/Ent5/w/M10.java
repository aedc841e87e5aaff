/*
 * Configures work step 10 of the C4N2E5 routine purely through constructor calls to inherited
 * StepActivity set-up methods, with no fields or overrides. Rest steps P10 and P11 of the same
 * routine sit on either side of it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.C4N2E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.DialogInfoClases4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E5: exercise 10 of 15, z64, 45 s. */
public class M10 extends StepActivity {

    public M10() {
        // Every C4N2E5 step here repeats these five arguments word for word, so a change to the
        // image or to the total of 15 has to be made in each sibling class.
        routine(C4N2E5.class, DialogInfoClases4Nivel2Entreno5::new, R.drawable.clases_04, 15, false);
        step(10, false, 45, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // The label z33 is the name that M11, the exercise reached after P11, passes to step.
        neighbours(P10.class, P11.class, R.string.z33);
    }
}
