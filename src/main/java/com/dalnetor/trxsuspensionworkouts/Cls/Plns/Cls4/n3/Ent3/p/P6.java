/*
 * Declares the C4N3E3 rest between M5 and M6 through inherited StepActivity calls. It uses M6's
 * index 6 and z73 resources, with true marking it as a rest and 10 as its value.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.C4N3E3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.DialogInfoClases4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E3: rest before exercise 6 of 8, z73, 10 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(C4N3E3.class, DialogInfoClases4Nivel3Entreno3::new, R.drawable.clases_04, 8, true);
        step(6, true, 10, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // The label z38 echoes M5's step call, in keeping with the rests' backward-looking label.
        neighbours(M5.class, M6.class, R.string.z38);
    }
}
