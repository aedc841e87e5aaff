/*
 * Builds exercise step 5 of Cl7Act. P5 before it passes the same step arguments with the flag set
 * to true, so content edits apply to both.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: exercise 5 of 10, z21, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(5, false, 40, R.string.z21, R.string.Desc_z21, Gifs.z21, "MXCiTkb6AOU");
        // z23 is the string M6 passes to step, keeping this slot one exercise forward.
        neighbours(P5.class, P6.class, R.string.z23);
    }
}
