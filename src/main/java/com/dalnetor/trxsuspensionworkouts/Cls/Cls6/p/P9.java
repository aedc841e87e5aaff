/*
 * Builds the last rest step shown for Cl6Act, between M8 and M9. Its step arguments match M9's
 * apart from the flag, which is true here.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: rest before exercise 9 of 10, z28, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(9, true, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // z23 matches the string M8 passes to step, so it follows the exercise this rest comes
        // after.
        neighbours(M8.class, M9.class, R.string.z23);
    }
}
