/*
 * Configures the last rest step of C1ActM5, placed between M14 and M15, through constructor calls
 * to inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: rest before exercise 15 of 15, z53, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // Uses M15's step arguments with true as the flag.
        step(15, true, 40, R.string.z53, R.string.Desc_z53, Gifs.z53, "aKRixbyS1wE");
        // z52 matches the title M14 gives step.
        neighbours(M14.class, M15.class, R.string.z52);
    }
}
