/*
 * Builds exercise step 12, chained between rest steps P12 and P13 of the same routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: exercise 12 of 15, z56, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        // The flag is false here, while the rest-step classes pass true with the same kind of
        // arguments.
        step(12, false, 40, R.string.z56, R.string.Desc_z56, Gifs.z56, "PefclAK8zFk");
        // z38 matches M13's step() text id.
        neighbours(P12.class, P13.class, R.string.z38);
    }
}
