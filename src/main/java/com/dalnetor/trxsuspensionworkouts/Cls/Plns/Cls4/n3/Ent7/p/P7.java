/*
 * Sets up the C4N3E7 rest placed between exercises M6 and M7, configured only in its no-arg
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.C4N3E7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.DialogInfoClases4Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E7: rest before exercise 7 of 10, z102, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(C4N3E7.class, DialogInfoClases4Nivel3Entreno7::new, R.drawable.clases_04, 10, false);
        // Index 7, z102, its description, its Gifs entry and the string argument all match M7, the
        // exercise this rest leads into.
        step(7, true, 40, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z28 is M6's exercise name, the step this rest is reached from.
        neighbours(M6.class, M7.class, R.string.z28);
    }
}
