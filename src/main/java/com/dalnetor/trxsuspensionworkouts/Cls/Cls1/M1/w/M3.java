/*
 * Configures exercise 3 of routine C1ActM1, between P3 and P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: exercise 3 of 15, z17, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        // These step data mirror P3's call exactly, apart from false in the second argument, so
        // content edits belong in both files.
        step(3, false, 40, R.string.z17, R.string.Desc_z17, Gifs.z17, "mDIeogZ8SYQ");
        neighbours(P3.class, P4.class, R.string.z18);
    }
}
