/*
 * Configures the rest step between M7 and M8, using the same routine arguments that both of those
 * classes pass.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: rest before exercise 8 of 15, z88, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        // Step 8 carries the same z88 text, gif and video as M8; only the flag differs, true here
        // and false in M8.
        step(8, true, 40, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        neighbours(M7.class, M8.class, R.string.z59);
    }
}
