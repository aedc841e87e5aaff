/*
 * Hands only constants to three inherited StepActivity calls in the constructor, defining step 3
 * of the C9ActN2 sequence and the steps on either side of it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.C9ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.DialogInfoClases9Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN2: exercise 3 of 8, z52, 30 s. */
public class M3 extends StepActivity {

    public M3() {
        // This call is identical in M4 to M7, so the shared values must change in all of them
        // together.
        routine(C9ActN2.class, DialogInfoClases9Nivel2::new, R.drawable.clases_09, 8, false);
        step(3, false, 30, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // R.string.z44 is the exercise that M4 declares, the step after P4.
        neighbours(P3.class, P4.class, R.string.z44);
    }
}
