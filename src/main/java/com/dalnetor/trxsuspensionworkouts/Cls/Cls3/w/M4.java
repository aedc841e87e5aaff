/*
 * Exercise step 4 of the Cl3Act routine. It is configured in its constructor with rest steps P4
 * and P5 on either side.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 4 of 15, z28, 50 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // These resources match P4's step call, apart from the flag, false here, and the value, 50
        // here.
        step(4, false, 50, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // The label z38 is the title M5 passes to step, so it names the following exercise.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
