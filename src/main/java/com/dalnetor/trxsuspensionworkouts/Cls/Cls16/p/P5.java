/*
 * Defines a Cl16Act rest step whose constructor places it between exercises M4 and M5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl16Act: rest before exercise 5 of 10, z63, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl16Act.class, DialogInfoClases16NoEquip::new, R.drawable.clases_16, 10, false);
        // Index 5 and z63 repeat M5's step values, with true instead of false.
        step(5, true, 40, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // z70 is the exercise string of M4, the exercise before this rest.
        neighbours(M4.class, M5.class, R.string.z70);
    }
}
