/*
 * Configures the C4N2E4 rest step that follows M6 and leads into M7, using the inherited setup
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.C4N2E4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.DialogInfoClases4Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E4: rest before exercise 7 of 8, z52, 10 s. */
public class P7 extends StepActivity {

    public P7() {
        // A count of 8 and true match the C4N2E4 exercise steps, while the C4N2E5 steps pass 15
        // and false.
        routine(C4N2E4.class, DialogInfoClases4Nivel2Entreno4::new, R.drawable.clases_04, 8, true);
        step(7, true, 10, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // R.string.z49 matches M6's step name, which is the exercise finished before this rest.
        neighbours(M6.class, M7.class, R.string.z49);
    }
}
