/*
 * Defines exercise 4 of C1ActM1, whose neighbouring screens are P4 behind and P5 ahead.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: exercise 4 of 15, z18, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        // Video 2lynchmmi9k and title z18 also appear in P14 of C1ActM2, so the same exercise
        // recurs in another routine.
        step(4, false, 40, R.string.z18, R.string.Desc_z18, Gifs.z18, "2lynchmmi9k");
        neighbours(P4.class, P5.class, R.string.z21);
    }
}
