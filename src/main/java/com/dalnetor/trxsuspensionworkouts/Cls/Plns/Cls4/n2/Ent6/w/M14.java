/*
 * Configures work step 14 of C4N2E6 in its constructor, linking back to rest P14 and forward to
 * P15, the routine's last rest.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.C4N2E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.DialogInfoClases4Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E6: exercise 14 of 15, z43, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(C4N2E6.class, DialogInfoClases4Nivel2Entreno6::new, R.drawable.clases_04, 15, false);
        // false marks work, and 40 matches every other C4N2E6 step. The z43 resources are also
        // previewed by P14.
        step(14, false, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z75 is the name M15 passes, the final exercise after P15.
        neighbours(P14.class, P15.class, R.string.z75);
    }
}
