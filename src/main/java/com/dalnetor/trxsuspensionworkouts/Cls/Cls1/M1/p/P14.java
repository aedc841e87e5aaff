/*
 * Defines the C1ActM1 screen that follows M13 and precedes exercise M14, set up through three
 * calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: rest before exercise 14 of 15, z59, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        // This routine call is identical in every C1ActM1 step: the routine class, the DC1ActM1
        // constructor reference, the image, the count 15 and false.
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        step(14, true, 40, R.string.z59, R.string.Desc_z59, Gifs.z59, "diViHOkOZyg");
        neighbours(M13.class, M14.class, R.string.z56);
    }
}
