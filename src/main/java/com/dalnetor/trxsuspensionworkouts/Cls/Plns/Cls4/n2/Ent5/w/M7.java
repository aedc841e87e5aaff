/*
 * Configures work step 7 of C4N2E5 in its constructor, passing fixed routine data, the exercise's
 * resources, and links to rest steps P7 and P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.C4N2E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.DialogInfoClases4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E5: exercise 7 of 15, z102, 45 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(C4N2E5.class, DialogInfoClases4Nivel2Entreno5::new, R.drawable.clases_04, 15, false);
        // z102 is the only resource here with a three-digit suffix, but it follows the same name,
        // Desc_ and Gifs pattern as the others.
        step(7, false, 45, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // The label z37 is the name M8 uses, since M8 follows rest P8.
        neighbours(P7.class, P8.class, R.string.z37);
    }
}
