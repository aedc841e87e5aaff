/*
 * Configures the P screen between M5 and M6 of C8ActN2. It holds no members other than the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.C8ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.DialogInfoClases8Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN2: rest before exercise 6 of 10, z38, 50 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(C8ActN2.class, DialogInfoClases8Nivel2::new, R.drawable.clases_08, 10, false);
        // Index 6 and the z38 ids are this screen's own. The 50 and the true flag match the other
        // P screens shown.
        step(6, true, 50, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // The back link is M5 and z23 is its title; the forward link is M6.
        neighbours(M5.class, M6.class, R.string.z23);
    }
}
