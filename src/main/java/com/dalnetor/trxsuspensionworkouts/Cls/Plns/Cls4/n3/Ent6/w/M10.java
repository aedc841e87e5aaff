/*
 * Sets up exercise 10 of C4N3E6 in its constructor. It sits between the rest steps P10 and P11,
 * which are also the next step of M9 and the previous step of M11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.C4N3E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.DialogInfoClases4Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E6: exercise 10 of 15, z64, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        // The routine arguments are the same in M1 through M15. Changing the class, dialog
        // factory, image, the count 15 or the flag here means repeating the change in all fifteen
        // files.
        routine(C4N3E6.class, DialogInfoClases4Nivel3Entreno6::new, R.drawable.clases_04, 15, false);
        step(10, false, 40, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // z33 is the exercise name that M11, the step after P11, passes to its own step call.
        neighbours(P10.class, P11.class, R.string.z33);
    }
}
