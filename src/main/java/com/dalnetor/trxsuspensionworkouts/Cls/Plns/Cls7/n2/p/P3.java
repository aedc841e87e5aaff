/*
 * Configures a rest step of C7ActN2 purely with constants forwarded to inherited routine, step and
 * neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: rest before exercise 3 of 15, z52, 60 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        // Only 60, against 65 in n1's P3, separates this step call from n1's; the neighbours line
        // uses the same z15 with this package's M2 and M3.
        step(3, true, 60, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
