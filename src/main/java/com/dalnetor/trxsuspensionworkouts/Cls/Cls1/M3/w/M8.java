/*
 * Sets up exercise 8 of C1ActM3 using the routine, step and neighbours calls inherited from
 * StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: exercise 8 of 15, z13, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        step(8, false, 40, R.string.z13, R.string.Desc_z13, Gifs.z13, "GdptS7IsEnQ");
        // Sits between P8 and P9. z14 equals the title id of M9.
        neighbours(P8.class, P9.class, R.string.z14);
    }
}
