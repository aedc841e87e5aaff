/*
 * Configures the sixth exercise screen of C7ActN3 by passing constant arguments to StepActivity's
 * routine, step and neighbours calls from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: exercise 6 of 15, z38, 50 s. */
public class M6 extends StepActivity {

    public M6() {
        // All five arguments are the same in every Cls7 n3 screen shown, so any change to the
        // routine's class, dialog factory, image, count or flag must be repeated in each one.
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        step(6, false, 50, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        neighbours(P6.class, P7.class, R.string.z78);
    }
}
