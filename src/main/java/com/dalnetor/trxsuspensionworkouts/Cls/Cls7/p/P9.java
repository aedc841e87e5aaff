/*
 * Builds the last rest step shown for Cl7Act, between M8 and M9. Its step arguments match M9's
 * apart from the flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: rest before exercise 9 of 10, z40, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(9, true, 40, R.string.z40, R.string.Desc_z40, Gifs.z40, "Mg-fZKe2OuA");
        // z37 equals the string M8 passes to step, naming the exercise just finished.
        neighbours(M8.class, M9.class, R.string.z37);
    }
}
