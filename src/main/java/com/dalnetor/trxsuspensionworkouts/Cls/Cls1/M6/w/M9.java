/*
 * Sets up exercise step 9, connecting rest step P9 behind it to rest step P10 ahead.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: exercise 9 of 15, z89, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        // P9 passes the same number and z89 arguments with the flag set to true.
        step(9, false, 40, R.string.z89, R.string.Desc_z89, Gifs.z89, "io7QFa_4zgk");
        // z91 matches M10's step() text id.
        neighbours(P9.class, P10.class, R.string.z91);
    }
}
