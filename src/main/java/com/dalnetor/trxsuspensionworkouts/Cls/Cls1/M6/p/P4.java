/*
 * Configures the C1ActM6 rest step between M3 and M4 by feeding fixed values to inherited
 * StepActivity methods from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: rest before exercise 4 of 15, z15, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        // z15 and this string also appear in P3 of C1ActM5, tied there to step 3 rather than 4.
        step(4, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        neighbours(M3.class, M4.class, R.string.z08);
    }
}
