/*
 * Builds the rest step sitting between M5 and M6, configured wholly in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: rest before exercise 6 of 15, z18, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        // Step 6 with z18 content, with the flag true as in P5 and P7.
        step(6, true, 40, R.string.z18, R.string.Desc_z18, Gifs.z18, "2lynchmmi9k");
        // z15 is the text P5 carries for step 5, the exercise before this rest step.
        neighbours(M5.class, M6.class, R.string.z15);
    }
}
