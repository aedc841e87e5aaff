/*
 * Sets up the first exercise of routine C1ActM1, which starts the chain of alternating M and P
 * screens that runs up to M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: exercise 1 of 15, z11, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        step(1, false, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // null stands where other steps name the screen behind, since nothing comes before step 1.
        // z15 is the title that P2 and M2 ahead both use.
        neighbours(null, P2.class, R.string.z15);
    }
}
