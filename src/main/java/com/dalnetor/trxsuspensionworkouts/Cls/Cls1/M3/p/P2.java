/*
 * Sets up step 2 of C1ActM3, linking the opening exercise M1 to M2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: rest before exercise 2 of 15, z05, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        // The title z05 goes with the matching Desc_z05 and Gifs.z05 entries, following the naming
        // used throughout.
        step(2, true, 40, R.string.z05, R.string.Desc_z05, Gifs.z05, "nRtDrd__ibI");
        // z04 is M1's title, the routine's first exercise.
        neighbours(M1.class, M2.class, R.string.z04);
    }
}
