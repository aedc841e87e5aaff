/*
 * Declares the C4N3E3 exercise with index 6 through inherited StepActivity calls. It uses the z73
 * resources and 20 and links back to P6 and forward to P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.C4N3E3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.DialogInfoClases4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E3: exercise 6 of 8, z73, 20 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(C4N3E3.class, DialogInfoClases4Nivel3Entreno3::new, R.drawable.clases_04, 8, true);
        step(6, false, 20, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // The label z102 matches M7's step call, so it names the next exercise rather than the
        // rest P7.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
