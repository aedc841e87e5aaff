/*
 * Configures the rest step that follows M3 and leads to M4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: rest before exercise 4 of 15, z11, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        // z11 is also the id M3 passes as its last neighbours() argument, which ties that exercise
        // to the one after this rest step.
        step(4, true, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // z08 is M3's text id.
        neighbours(M3.class, M4.class, R.string.z08);
    }
}
