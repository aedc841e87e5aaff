/*
 * Sets up the rest step of C1ActM5 that follows M2 and precedes M3, entirely through inherited
 * StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: rest before exercise 3 of 15, z15, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // Identical to M3's step call except for the true flag.
        step(3, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z07 is M2's title.
        neighbours(M2.class, M3.class, R.string.z07);
    }
}
