/*
 * Builds one C4N2E3 step screen from constructor calls alone, passing the z102 resource set with
 * true as its flag and 10 as its time.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.C4N2E3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.DialogInfoClases4Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E3: rest before exercise 7 of 8, z102, 10 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(C4N2E3.class, DialogInfoClases4Nivel2Entreno3::new, R.drawable.clases_04, 8, true);
        step(7, true, 10, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z73 equals the title resource that P6 of this routine passes to step.
        neighbours(M6.class, M7.class, R.string.z73);
    }
}
