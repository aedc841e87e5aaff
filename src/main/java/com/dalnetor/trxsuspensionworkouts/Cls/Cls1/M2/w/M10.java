/*
 * Builds step 10 of C1ActM2 as an exercise entry placed between P10 and P11 in the linked chain.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: exercise 10 of 15, z52, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // Uses the same index as P10, which precedes it, following the pairing seen with P9 and
        // M9, where a P class and the next M class share a number.
        step(10, false, 40, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // z93 is the title M11 passes, the exercise reached after P11.
        neighbours(P10.class, P11.class, R.string.z93);
    }
}
