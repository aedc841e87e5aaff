/*
 * Configures exercise 15, the last of the 15 in C1ActM3, through the same inherited calls as its
 * siblings.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: exercise 15 of 15, z45, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        step(15, false, 40, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // Unlike the other classes, this one passes null as the next class and 0 in place of a
        // string resource id, because step 15 of 15 has no later exercise.
        neighbours(P15.class, null, 0);
    }
}
