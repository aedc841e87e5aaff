/*
 * Configures the first exercise step of C1ActM5 through its constructor, passing constants and
 * sibling classes to inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: exercise 1 of 15, z01, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        step(1, false, 40, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // Null fills the previous slot here; z07 is the title P2 and M2 pass to step.
        neighbours(null, P2.class, R.string.z07);
    }
}
