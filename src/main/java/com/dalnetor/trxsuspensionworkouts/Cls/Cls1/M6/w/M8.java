/*
 * Configures exercise step 8, whose neighbours are rest steps P8 and P9 of the same routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: exercise 8 of 15, z88, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        // P8 repeats these step 8 arguments with true instead of false.
        step(8, false, 40, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // z89 is the text id of M9, the next exercise.
        neighbours(P8.class, P9.class, R.string.z89);
    }
}
