/*
 * Builds the rest step linking M8 to M9 in one constructor that calls routine(), step() and
 * neighbours() in turn.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: rest before exercise 9 of 15, z89, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        step(9, true, 40, R.string.z89, R.string.Desc_z89, Gifs.z89, "io7QFa_4zgk");
        // z88 is the text id of M8, the step before, so this rest step names its preceding
        // exercise, as P7 and P8 also do.
        neighbours(M8.class, M9.class, R.string.z88);
    }
}
