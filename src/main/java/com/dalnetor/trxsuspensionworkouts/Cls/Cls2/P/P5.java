/*
 * Sets up the step-5 pause screen of Cl2Act; all behaviour comes from StepActivity, fed by
 * routine, step and neighbours in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: rest before exercise 5 of 15, z38, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Copies M5's step arguments with only the flag flipped to true; edit both together.
        step(5, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // Previous is M4, next is M5; z33 repeats the string M4 gives its step.
        neighbours(M4.class, M5.class, R.string.z33);
    }
}
