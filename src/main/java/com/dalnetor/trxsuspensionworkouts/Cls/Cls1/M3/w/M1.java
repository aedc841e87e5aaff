/*
 * Opens C1ActM3 as its step at index 1, with no previous class and P2 next.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: exercise 1 of 15, z04, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        // An exercise entry with flag false and z04 content, passing the same routine arguments as
        // the P classes of C1ActM3.
        step(1, false, 40, R.string.z04, R.string.Desc_z04, Gifs.z04, "Y7G1Vp_f314");
        // null means nothing precedes this step; z05 is P2's title.
        neighbours(null, P2.class, R.string.z05);
    }
}
