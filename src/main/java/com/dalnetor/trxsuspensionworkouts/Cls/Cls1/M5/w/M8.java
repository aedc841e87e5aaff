/*
 * Configures exercise step 8 of C1ActM5, linked to P8 and P9, by passing constants to inherited
 * StepActivity methods from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: exercise 8 of 15, z41, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // P8 reuses these step arguments with true.
        step(8, false, 40, R.string.z41, R.string.Desc_z41, Gifs.z41, "dfI5p6mjDFo");
        // z42 matches M9's title, the next exercise.
        neighbours(P8.class, P9.class, R.string.z42);
    }
}
