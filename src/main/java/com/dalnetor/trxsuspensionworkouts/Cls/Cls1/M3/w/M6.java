/*
 * Configures exercise 6 of C1ActM3. It passes a DC1ActM3 constructor reference to routine, not an
 * instance.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: exercise 6 of 15, z10, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        step(6, false, 40, R.string.z10, R.string.Desc_z10, Gifs.z10, "dCf5YExPDwE");
        // Links P6 and P7. z12 is the title M7 uses.
        neighbours(P6.class, P7.class, R.string.z12);
    }
}
