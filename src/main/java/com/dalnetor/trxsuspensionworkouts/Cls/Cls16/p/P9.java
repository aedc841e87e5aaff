/*
 * Sets up a Cl16Act rest step through its constructor, placed after M8 and before M9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl16Act: rest before exercise 9 of 10, z38, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl16Act.class, DialogInfoClases16NoEquip::new, R.drawable.clases_16, 10, false);
        // Index 9 and z38 copy M9's step call, with true in place of false.
        step(9, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z43 is M8's exercise string, the exercise before this rest.
        neighbours(M8.class, M9.class, R.string.z43);
    }
}
