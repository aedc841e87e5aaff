/*
 * Sets up the first C4N2E4 exercise step through inherited StepActivity setup calls and links it
 * forward to rest step P2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.C4N2E4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.DialogInfoClases4Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E4: exercise 1 of 8, z63, 20 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C4N2E4.class, DialogInfoClases4Nivel2Entreno4::new, R.drawable.clases_04, 8, true);
        step(1, false, 20, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // Null takes the previous-class slot; R.string.z33 equals the step name of both P2 and M2.
        neighbours(null, P2.class, R.string.z33);
    }
}
