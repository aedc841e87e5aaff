/*
 * Builds exercise step 2, placed between rest steps P2 and P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: exercise 2 of 15, z03, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        // P2 passes the same number and z03 content, flagged true instead.
        step(2, false, 40, R.string.z03, R.string.Desc_z03, Gifs.z03, "x08sjIS7Q-Y");
        // z08 is the content that M3 and P3 both use, the exercise after P3.
        neighbours(P2.class, P3.class, R.string.z08);
    }
}
