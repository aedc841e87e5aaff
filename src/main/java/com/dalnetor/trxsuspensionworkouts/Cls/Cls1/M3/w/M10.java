/*
 * Builds exercise step 10 of C1ActM3, placed between P10 and P11 in the chain.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: exercise 10 of 15, z15, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        // z15 is the content here, and P11 passes it back as the previous exercise.
        step(10, false, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z76 is P11's title, the step that follows.
        neighbours(P10.class, P11.class, R.string.z76);
    }
}
