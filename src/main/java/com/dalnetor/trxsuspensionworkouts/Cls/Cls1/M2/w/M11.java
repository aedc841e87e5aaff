/*
 * Configures exercise step 11 of C1ActM2, reached from P11 and leading on to P12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: exercise 11 of 15, z93, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // Passes 40 as the third argument, as M10 and M12 do; the index and the four content
        // arguments are what change from step to step.
        step(11, false, 40, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // z44 is M12's title, the exercise after P12.
        neighbours(P11.class, P12.class, R.string.z44);
    }
}
