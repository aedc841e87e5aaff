/*
 * Starts C1ActM2 as its step at index 1, with no previous class and P2 as the next step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: exercise 1 of 15, z18, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // Passes false where the P classes pass true, and 1 as the index, the lowest used in this
        // routine.
        step(1, false, 40, R.string.z18, R.string.Desc_z18, Gifs.z18, "2lynchmmi9k");
        // null as the previous class marks the start of the chain; P2 follows, and z34 is the
        // title P2 passes to step.
        neighbours(null, P2.class, R.string.z34);
    }
}
