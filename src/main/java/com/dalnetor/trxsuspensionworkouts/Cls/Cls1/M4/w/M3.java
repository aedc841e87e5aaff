/*
 * Configures exercise 3 of C1ActM4. Its neighbouring P classes come from the M4.p package, not
 * M3.p.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: exercise 3 of 15, z25, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(3, false, 40, R.string.z25, R.string.Desc_z25, Gifs.z25, "5aByLdI89G0");
        // Links P3 and P4. z26 is M4's title.
        neighbours(P3.class, P4.class, R.string.z26);
    }
}
