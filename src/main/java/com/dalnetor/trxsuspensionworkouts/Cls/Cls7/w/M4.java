/*
 * Builds exercise step 4 of Cl7Act, followed by rest class P5, whose step call copies M5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: exercise 4 of 10, z18, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(4, false, 40, R.string.z18, R.string.Desc_z18, Gifs.z18, "2lynchmmi9k");
        // z21 equals M5's step string and also P5's, because that rest class repeats M5's
        // arguments.
        neighbours(P4.class, P5.class, R.string.z21);
    }
}
