/*
 * Sets up exercise step 9 of C1ActM5, passing P9 and P10 as neighbours, using only constructor
 * calls to inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: exercise 9 of 15, z42, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // P9 passes the same step arguments except true.
        step(9, false, 40, R.string.z42, R.string.Desc_z42, Gifs.z42, "KM56YRZ-RJ8");
        // z43 is M10's title, the exercise after this one.
        neighbours(P9.class, P10.class, R.string.z43);
    }
}
