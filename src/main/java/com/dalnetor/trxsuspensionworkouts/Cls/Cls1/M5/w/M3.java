/*
 * Sets up exercise step 3 of C1ActM5, between P3 and P4, solely with constant-argument calls to
 * inherited StepActivity methods in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: exercise 3 of 15, z15, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // P3 passes the same arguments except true.
        step(3, false, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z19 matches M4's title, the following exercise.
        neighbours(P3.class, P4.class, R.string.z19);
    }
}
