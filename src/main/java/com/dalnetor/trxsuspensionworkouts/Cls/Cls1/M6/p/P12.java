/*
 * Sets up the rest step of C1ActM6 between M11 and M12 purely through constructor calls to
 * inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: rest before exercise 12 of 15, z56, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        step(12, true, 40, R.string.z56, R.string.Desc_z56, Gifs.z56, "PefclAK8zFk");
        // z93 is the title P11 passes to step; P13 to P15 follow the same pattern with their
        // predecessor's title.
        neighbours(M11.class, M12.class, R.string.z93);
    }
}
