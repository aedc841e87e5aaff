/*
 * Configures, in one constructor, the rest step placed after exercise M13 and before M14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: rest before exercise 14 of 15, z50, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        // Matches M14's step() call exactly, except for the true flag.
        step(14, true, 40, R.string.z50, R.string.Desc_z50, Gifs.z50, "ZCYXlIwMCVw");
        // z91, M13's text id, names the exercise just finished.
        neighbours(M13.class, M14.class, R.string.z91);
    }
}
