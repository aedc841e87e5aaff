/*
 * Declares rest 12 of C4N3E5 through inherited StepActivity calls. It uses the z55 resources and
 * 50 and sits between M11 and M12; z55 also appears with the same string literal in C4N3E4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.C4N3E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E5: rest before exercise 12 of 15, z55, 50 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(C4N3E5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_04, 15, false);
        step(12, true, 50, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z33 is the name P11 gives its own step, that is, the exercise P11 leads into, so the
        // label again looks backward.
        neighbours(M11.class, M12.class, R.string.z33);
    }
}
