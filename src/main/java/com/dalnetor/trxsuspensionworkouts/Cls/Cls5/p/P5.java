/*
 * Sets up step 5 of Cl5Act with true given to step, and with M4 and M5 as neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl5Act: rest before exercise 5 of 8, z75, 25 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl5Act.class, DialogInfoClases5NoEquip::new, R.drawable.clases_05, 8, false);
        // The ids, Gifs entry and string literal equal those M5 passes. This call differs only in
        // passing true and 25 where M5 passes false and 35.
        step(5, true, 25, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        neighbours(M4.class, M5.class, R.string.z73);
    }
}
