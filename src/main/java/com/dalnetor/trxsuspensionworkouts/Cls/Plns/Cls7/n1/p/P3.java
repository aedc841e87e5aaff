/*
 * Configures a C7ActN1 rest step in its constructor by passing constants to the inherited routine,
 * step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: rest before exercise 3 of 15, z52, 65 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        // Step 3 reuses z52, its Gifs entry and the literal from M3's step call; the true flag and
        // 65, against M3's false and 35, are the only differences.
        step(3, true, 65, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
