/*
 * Configures the last rest step of C1ActM6, between M14 and M15, by passing constants to inherited
 * StepActivity methods in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: rest before exercise 15 of 15, z105, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        // The flag is true, as in every shown C1ActM6 step.
        step(15, true, 40, R.string.z105, R.string.Desc_z105, Gifs.z105, "Yas0kF33MVE");
        // z101 is the title P14 gives step.
        neighbours(M14.class, M15.class, R.string.z101);
    }
}
