/*
 * Sets up exercise 9 of C4N3E7 in its constructor. Its next link is P15, the rest before M15,
 * which is the final exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.C4N3E7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.DialogInfoClases4Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E7: exercise 9 of 10, z89, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(C4N3E7.class, DialogInfoClases4Nivel3Entreno7::new, R.drawable.clases_04, 10, false);
        // P9 repeats this index, z89 and string argument. M8 names z89 next, and P15 names it as
        // its previous exercise.
        step(9, false, 40, R.string.z89, R.string.Desc_z89, Gifs.z89, "io7QFa_4zgk");
        // z55 is the name that M15 passes to step.
        neighbours(P9.class, P15.class, R.string.z55);
    }
}
