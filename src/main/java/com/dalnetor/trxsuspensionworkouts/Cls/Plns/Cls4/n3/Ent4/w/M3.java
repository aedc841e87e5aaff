/*
 * Declares exercise 3 of C4N3E4 through inherited StepActivity calls. It uses the z38 resources
 * and 20 and links back to P3 and forward to P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent4.C4N3E4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent4.DialogInfoClases4Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent4.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent4.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E4: exercise 3 of 8, z38, 20 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C4N3E4.class, DialogInfoClases4Nivel3Entreno4::new, R.drawable.clases_04, 8, true);
        step(3, false, 20, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // The label z39 is the name M4 passes to its step call, M4 following rest P4.
        neighbours(P3.class, P4.class, R.string.z39);
    }
}
