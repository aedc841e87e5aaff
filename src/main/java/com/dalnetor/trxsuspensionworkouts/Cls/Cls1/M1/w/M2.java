/*
 * Sets up exercise 2 of C1ActM1, which follows P2 and leads to P3, all within the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: exercise 2 of 15, z15, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        step(2, false, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z17 names exercise 3, the title that P3 and M3 use. P3, the screen after this one,
        // passes z15 back in the same slot.
        neighbours(P2.class, P3.class, R.string.z17);
    }
}
