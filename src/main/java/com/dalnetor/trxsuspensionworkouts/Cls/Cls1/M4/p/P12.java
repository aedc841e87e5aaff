/*
 * Sets up the rest step before exercise 12 of C1ActM4. It uses the same step values as M12, except
 * for the true flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: rest before exercise 12 of 15, z45, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(12, true, 40, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // Sits between M11 and M12. z39 is the title M11 passes to step.
        neighbours(M11.class, M12.class, R.string.z39);
    }
}
