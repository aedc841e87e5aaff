/*
 * Configures a single step of C4N2E2 from constructor calls alone, giving step the z01 set with
 * false as its flag and 40 as its time.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.C4N2E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.DialogInfoClases4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E2: exercise 4 of 10, z01, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(C4N2E2.class, DialogInfoClases4Nivel2Entreno2::new, R.drawable.clases_04, 10, false);
        step(4, false, 40, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z38 is the title resource used by both P5 and M5 in their step calls.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
