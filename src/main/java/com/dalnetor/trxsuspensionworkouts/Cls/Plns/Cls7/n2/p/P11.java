/*
 * Sets up a C7ActN2 rest step solely through constants given to three inherited StepActivity
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: rest before exercise 11 of 15, z45, 60 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        // Number, resources, Gifs entry and literal equal those in n1's M11, with true and 60
        // here; z63 below is the string n1's M10 passes to step.
        step(11, true, 60, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        neighbours(M10.class, M11.class, R.string.z63);
    }
}
