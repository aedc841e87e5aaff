/*
 * Configures step 1, the head of a chain that alternates exercise and rest classes up to M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: exercise 1 of 15, z02, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        step(1, false, 40, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // null means nothing comes before step 1; z03 is the text id M2 passes to step(), the
        // exercise after rest step P2.
        neighbours(null, P2.class, R.string.z03);
    }
}
