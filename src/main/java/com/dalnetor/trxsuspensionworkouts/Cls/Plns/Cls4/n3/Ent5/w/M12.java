/*
 * Configures one C4N3E5 exercise screen purely through constructor calls, placed after step screen
 * P12 and before P13.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.C4N3E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E5: exercise 12 of 15, z55, 50 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(C4N3E5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_04, 15, false);
        // Passes false where the step screens shown for this routine pass true, with the same 50 s
        // length they use.
        step(12, false, 50, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        neighbours(P12.class, P13.class, R.string.z49);
    }
}
