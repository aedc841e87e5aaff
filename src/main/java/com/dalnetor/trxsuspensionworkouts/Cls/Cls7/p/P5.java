/*
 * Builds the rest step between M4 and M5 in Cl7Act. Its step arguments equal M5's except for the
 * flag, keeping this rest paired with the exercise that follows.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: rest before exercise 5 of 10, z21, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(5, true, 40, R.string.z21, R.string.Desc_z21, Gifs.z21, "MXCiTkb6AOU");
        // z18 repeats M4's step string, so this slot names the exercise before the rest.
        neighbours(M4.class, M5.class, R.string.z18);
    }
}
