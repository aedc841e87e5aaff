/*
 * Closes C1ActM2 as step 15, matching the count passed to routine, and is reached from P15 with no
 * step after it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: exercise 15 of 15, z34, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // Index 15 equals routine's fourth argument, which makes this the last index in the
        // routine.
        step(15, false, 40, R.string.z34, R.string.Desc_z34, Gifs.z34, "3HQdnyGzHEU");
        // null as the next class and 0 in place of a string resource mark the end of the chain;
        // Android never assigns 0 as a resource id.
        neighbours(P15.class, null, 0);
    }
}
