/*
 * Configures the first exercise of C1ActM4. It is the only class in this set that passes null as
 * its previous class.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: exercise 1 of 15, z20, 40 s. */
public class M1 extends StepActivity {

    /**
     * The routine arguments here are repeated unchanged in every C1ActM4 class, including the rest
     * screens.
     */
    public M1() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(1, false, 40, R.string.z20, R.string.Desc_z20, Gifs.z20, "cGd6TOb4q1I");
        // There is no previous class. P2 follows, and z24 is the title of M2, the next exercise.
        neighbours(null, P2.class, R.string.z24);
    }
}
