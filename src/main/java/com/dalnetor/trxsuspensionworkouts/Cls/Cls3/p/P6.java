/*
 * Rest step 6 of the Cl3Act routine, placed between M5 and M6 and configured in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: rest before exercise 6 of 15, z39, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // This matches M6's step call except for the true flag and a value of 40 in place of 50.
        step(6, true, 40, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // The label z38 is the title M5 passes to step, the exercise before this rest.
        neighbours(M5.class, M6.class, R.string.z38);
    }
}
