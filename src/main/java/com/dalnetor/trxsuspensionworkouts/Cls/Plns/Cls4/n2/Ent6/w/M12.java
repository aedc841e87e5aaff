/*
 * Builds work step 12 of C4N2E6 from constant arguments, linking back to rest P12 and forward to
 * rest P13.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.C4N2E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.DialogInfoClases4Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E6: exercise 12 of 15, z55, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(C4N2E6.class, DialogInfoClases4Nivel2Entreno6::new, R.drawable.clases_04, 15, false);
        // The index 12 agrees with the class name and both neighbours. The z55 resources match
        // those P12 passes as its preview.
        step(12, false, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z49 is the name M13 passes, the exercise reached after P13.
        neighbours(P12.class, P13.class, R.string.z49);
    }
}
