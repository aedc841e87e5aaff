/*
 * Sets up the rest step of C1ActM6 between M2 and M3, with only inherited StepActivity calls made
 * in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: rest before exercise 3 of 15, z08, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        // P4 passes z08 as its third neighbours argument.
        step(3, true, 40, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // z03 is P2's step title.
        neighbours(M2.class, M3.class, R.string.z03);
    }
}
