/*
 * Builds the twelfth exercise screen of C1ActM3 by passing constants to routine, step and
 * neighbours, in the same order as its sibling classes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: exercise 12 of 15, z77, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        step(12, false, 40, R.string.z77, R.string.Desc_z77, Gifs.z77, "1uZfCPPS5Hk");
        // Sits between P12 and P13. z78 is the title M13 gives step, so the third argument names
        // the following exercise.
        neighbours(P12.class, P13.class, R.string.z78);
    }
}
