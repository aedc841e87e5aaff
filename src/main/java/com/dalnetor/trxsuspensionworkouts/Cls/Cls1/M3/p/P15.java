/*
 * Builds step 15 of C1ActM3 between M14 and M15, where 15 equals the count passed to routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: rest before exercise 15 of 15, z45, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        // z45 is the content at this final index, shared with M15 in the same pattern as the other
        // pairs.
        step(15, true, 40, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // z79 is P14's title.
        neighbours(M14.class, M15.class, R.string.z79);
    }
}
