/*
 * Builds exercise 4 of C1ActM3 through the three inherited configuration calls, which the
 * constructor makes in a fixed order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: exercise 4 of 15, z08, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        step(4, false, 40, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // Sits between P4 and P5. z09 is M5's title id, so renaming that exercise means updating
        // this argument too.
        neighbours(P4.class, P5.class, R.string.z09);
    }
}
