/*
 * Sets up the C7ActN3 step linked between M10 and M11, entirely through StepActivity calls in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: rest before exercise 11 of 15, z45, 50 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        // Same step arguments as M11 except the true flag; 50 is also the value M11 passes.
        step(11, true, 50, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // z63 is M10's step name, so this step labels the one before it, unlike the M steps, which
        // label the next.
        neighbours(M10.class, M11.class, R.string.z63);
    }
}
