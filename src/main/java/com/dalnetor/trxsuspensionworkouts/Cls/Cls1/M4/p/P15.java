/*
 * Configures the rest before the final exercise of C1ActM4. Its step arguments repeat those of
 * M15, with the flag set to true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: rest before exercise 15 of 15, z70, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(15, true, 40, R.string.z70, R.string.Desc_z70, Gifs.z70, "loYlX3awwt0");
        // Sits between M14 and M15. z47 is M14's title.
        neighbours(M14.class, M15.class, R.string.z47);
    }
}
