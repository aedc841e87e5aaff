/*
 * Sets up exercise step 7 of C1ActM5 between P7 and P8, only through inherited StepActivity calls
 * made in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: exercise 7 of 15, z83, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        // DC1ActM5::new is a constructor reference; this constructor creates no DC1ActM5.
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        step(7, false, 40, R.string.z83, R.string.Desc_z83, Gifs.z83, "gRpViqO-H6M");
        // z41 is M8's title.
        neighbours(P7.class, P8.class, R.string.z41);
    }
}
