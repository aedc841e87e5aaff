/*
 * Configures the C1ActM6 rest step between M12 and M13 using only constructor calls to inherited
 * StepActivity methods with fixed values.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: rest before exercise 13 of 15, z38, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        step(13, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z56 equals the title P12 passes to step, the rest step before this one.
        neighbours(M12.class, M13.class, R.string.z56);
    }
}
