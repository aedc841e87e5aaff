/*
 * Supplies StepActivity with the data for exercise 3 of C7ActN3: the shared routine settings, this
 * step's own values, and the screens on either side of it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: exercise 3 of 15, z52, 50 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        step(3, false, 50, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // The back link is P3 and the forward link is P4. z44 repeats the title that M4 gives its
        // step, so the two must be kept in sync.
        neighbours(P3.class, P4.class, R.string.z44);
    }
}
