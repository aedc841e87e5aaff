/*
 * Builds one step screen of C4N2E2 from constructor calls alone, giving step the z01 resource set
 * with true as its flag and 50 as its time.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.C4N2E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.DialogInfoClases4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E2: rest before exercise 4 of 10, z01, 50 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(C4N2E2.class, DialogInfoClases4Nivel2Entreno2::new, R.drawable.clases_04, 10, false);
        // These step values repeat M4's index and resources, so a change to that exercise's title
        // or media belongs in both classes.
        step(4, true, 50, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z78 matches the title that M3 passes to step, M3 being the class named first.
        neighbours(M3.class, M4.class, R.string.z78);
    }
}
