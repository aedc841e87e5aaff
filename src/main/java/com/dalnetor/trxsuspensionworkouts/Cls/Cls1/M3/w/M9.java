/*
 * Configures exercise 9 of C1ActM3. The imports list P10 before P9, but neighbours still takes P9
 * as the previous class and P10 as the next.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: exercise 9 of 15, z14, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        step(9, false, 40, R.string.z14, R.string.Desc_z14, Gifs.z14, "mb20Un3wPSY");
        // Links P9 and P10, with z15 as the third argument. This follows the pattern in which each
        // exercise passes the next exercise's title id.
        neighbours(P9.class, P10.class, R.string.z15);
    }
}
