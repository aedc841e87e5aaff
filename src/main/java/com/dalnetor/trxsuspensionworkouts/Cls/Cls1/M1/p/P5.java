/*
 * Sets up the C1ActM1 screen that joins M4 to M5, passing all of its content to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: rest before exercise 5 of 15, z21, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        step(5, true, 40, R.string.z21, R.string.Desc_z21, Gifs.z21, "MXCiTkb6AOU");
        // The screens behind and ahead are M4 and M5, and z18 is M4's title, so changing M4's
        // exercise also means changing this line.
        neighbours(M4.class, M5.class, R.string.z18);
    }
}
