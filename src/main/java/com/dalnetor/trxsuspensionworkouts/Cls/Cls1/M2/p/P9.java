/*
 * Builds step 9 of C1ActM2 and links M8 to M9, so stepping back returns to M8 and stepping forward
 * reaches M9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: rest before exercise 9 of 15, z56, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // z56 appears here as it does in P3 and M3, so one exercise can recur within C1ActM2 with
        // identical arguments at different indices.
        step(9, true, 40, R.string.z56, R.string.Desc_z56, Gifs.z56, "PefclAK8zFk");
        // z08, taken from M8, names the exercise left behind.
        neighbours(M8.class, M9.class, R.string.z08);
    }
}
