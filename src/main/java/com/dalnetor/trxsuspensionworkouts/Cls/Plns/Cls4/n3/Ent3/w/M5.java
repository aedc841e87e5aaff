/*
 * Declares exercise 5 of C4N3E3 through inherited StepActivity calls. It uses the z38 resources
 * and 20, between rests P5 and P6, and P5 shows the same z38 data beforehand.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.C4N3E3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.DialogInfoClases4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E3: exercise 5 of 8, z38, 20 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C4N3E3.class, DialogInfoClases4Nivel3Entreno3::new, R.drawable.clases_04, 8, true);
        step(5, false, 20, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z73 is the name resource M6 passes to its step call, M6 being the exercise after P6.
        neighbours(P5.class, P6.class, R.string.z73);
    }
}
