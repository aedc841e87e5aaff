/*
 * Sets up exercise 8 of C1ActM4 through routine, step and neighbours, like its sibling classes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: exercise 8 of 15, z31, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(8, false, 40, R.string.z31, R.string.Desc_z31, Gifs.z31, "DXePV3AtvkU");
        // Links P8 and P9. z35 is the title P9 passes to step.
        neighbours(P8.class, P9.class, R.string.z35);
    }
}
