/*
 * Sets up exercise 14, the step before the final rest step P15 and the last exercise M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: exercise 14 of 15, z50, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        // Matches P14's call except for the false flag.
        step(14, false, 40, R.string.z50, R.string.Desc_z50, Gifs.z50, "ZCYXlIwMCVw");
        // z105 is the content of M15 and of P15, which shares it.
        neighbours(P14.class, P15.class, R.string.z105);
    }
}
