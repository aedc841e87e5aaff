/*
 * Sets up exercise 14, which comes before the final rest step P15 and the closing exercise M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: exercise 14 of 15, z101, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        step(14, false, 40, R.string.z101, R.string.Desc_z101, Gifs.z101, "zZxMxLtjVgI");
        // z105 equals the text id that M15 passes to step(), the exercise after rest step P15.
        neighbours(P14.class, P15.class, R.string.z105);
    }
}
