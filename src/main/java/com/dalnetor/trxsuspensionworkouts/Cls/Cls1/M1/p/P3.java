/*
 * Configures the C1ActM1 screen between M2 and M3 through three setup calls inherited from
 * StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: rest before exercise 3 of 15, z17, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        step(3, true, 40, R.string.z17, R.string.Desc_z17, Gifs.z17, "mDIeogZ8SYQ");
        // The title passed here, z15, is M2's, one step behind. M2's own neighbours call names
        // z17, the title ahead.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
