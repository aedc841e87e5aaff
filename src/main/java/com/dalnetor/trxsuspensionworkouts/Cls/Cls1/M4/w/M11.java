/*
 * Configures exercise 11 of C1ActM4. It has the same simple name as the class in the M3 package,
 * so the imports decide which P classes are linked.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: exercise 11 of 15, z39, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(11, false, 40, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // Goes from P11 to P12. z45 is M12's title.
        neighbours(P11.class, P12.class, R.string.z45);
    }
}
