/*
 * Builds exercise 4 of C1ActM4 from fixed resource ids and literals.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: exercise 4 of 15, z26, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(4, false, 40, R.string.z26, R.string.Desc_z26, Gifs.z26, "G0eYxz1su6s");
        // Goes from P4 to P5. z27 is the title of M5.
        neighbours(P4.class, P5.class, R.string.z27);
    }
}
