/*
 * Sets up exercise 14 of C1ActM4 with the same routine arguments as its sibling classes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: exercise 14 of 15, z47, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(14, false, 40, R.string.z47, R.string.Desc_z47, Gifs.z47, "D7rwphgy1kY");
        // Links P14 and P15. z70 is the title of M15, the last exercise.
        neighbours(P14.class, P15.class, R.string.z70);
    }
}
