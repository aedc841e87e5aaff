/*
 * Builds the rest step between M2 and M3 with the routine arguments common to both of its
 * neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: rest before exercise 3 of 15, z08, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        step(3, true, 40, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // z03 comes from M2's step() call, while the z08 content above is what M3 uses.
        neighbours(M2.class, M3.class, R.string.z03);
    }
}
