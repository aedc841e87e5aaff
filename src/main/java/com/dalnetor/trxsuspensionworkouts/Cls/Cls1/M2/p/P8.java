/*
 * Sets up step 8 of C1ActM2 between M7 and M8, passing only constants to the inherited calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: rest before exercise 8 of 15, z08, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // z08 and its string literal are shared with M8 and with P4 of C1ActM3, so one set of
        // resources serves both routines.
        step(8, true, 40, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // z101 is the title of M7, the exercise just before.
        neighbours(M7.class, M8.class, R.string.z101);
    }
}
