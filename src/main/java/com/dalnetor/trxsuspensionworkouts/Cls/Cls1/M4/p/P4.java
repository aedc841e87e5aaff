/*
 * Builds the rest screen that comes before exercise 4 of C1ActM4, entirely through inherited calls
 * in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: rest before exercise 4 of 15, z26, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(4, true, 40, R.string.z26, R.string.Desc_z26, Gifs.z26, "G0eYxz1su6s");
        // Sits between M3 and M4. z25 is M3's title.
        neighbours(M3.class, M4.class, R.string.z25);
    }
}
