/*
 * Builds exercise step 8 of C1ActM2 and places it between P8 and P9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: exercise 8 of 15, z08, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // Uses the same z08 resources and literal as P4 of C1ActM3.
        step(8, false, 40, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // z56 is P9's title.
        neighbours(P8.class, P9.class, R.string.z56);
    }
}
