/*
 * Configures exercise step 9 of C1ActM2, linking P9 before it to P10 after it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: exercise 9 of 15, z56, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // Index 9 matches P9, the step before, which carries the same content with true in place
        // of false.
        step(9, false, 40, R.string.z56, R.string.Desc_z56, Gifs.z56, "PefclAK8zFk");
        // z52 matches M10's title, the exercise after P10.
        neighbours(P9.class, P10.class, R.string.z52);
    }
}
