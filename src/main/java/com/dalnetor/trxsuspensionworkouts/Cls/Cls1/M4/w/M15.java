/*
 * Configures exercise 15, the final exercise of C1ActM4, through the same inherited calls as its
 * siblings.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: exercise 15 of 15, z70, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(15, false, 40, R.string.z70, R.string.Desc_z70, Gifs.z70, "loYlX3awwt0");
        // Passes null as the next class and 0 as the string id, because step 15 is the last of the
        // 15 counted in routine.
        neighbours(P15.class, null, 0);
    }
}
