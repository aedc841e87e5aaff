/*
 * Configures exercise 11 between rest steps P11 and P12 of the same routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: exercise 11 of 15, z37, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        // P11 passes these same step 11 arguments with true in place of false.
        step(11, false, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z40 is M12's step() text id.
        neighbours(P11.class, P12.class, R.string.z40);
    }
}
