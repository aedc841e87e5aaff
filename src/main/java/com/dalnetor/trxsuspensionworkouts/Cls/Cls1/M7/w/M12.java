/*
 * Builds exercise step 12, linked from P12 and onward to P13.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: exercise 12 of 15, z40, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        // Uses the same step 12 content as P12, which differs only in passing true.
        step(12, false, 40, R.string.z40, R.string.Desc_z40, Gifs.z40, "Mg-fZKe2OuA");
        // z91 is M13's text id, the exercise that follows P13.
        neighbours(P12.class, P13.class, R.string.z91);
    }
}
