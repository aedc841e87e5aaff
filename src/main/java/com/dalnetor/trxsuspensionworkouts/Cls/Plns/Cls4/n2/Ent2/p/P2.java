/*
 * Configures one C4N2E2 step screen through inherited StepActivity calls. Unlike the M classes,
 * step receives true as its second argument and 50 rather than 40 as its time.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.C4N2E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.DialogInfoClases4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E2: rest before exercise 2 of 10, z15, 50 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C4N2E2.class, DialogInfoClases4Nivel2Entreno2::new, R.drawable.clases_04, 10, false);
        step(2, true, 50, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z11 is the title that M1 passes to step. In these rest steps, the third argument follows
        // the earlier class rather than the later one.
        neighbours(M1.class, M2.class, R.string.z11);
    }
}
