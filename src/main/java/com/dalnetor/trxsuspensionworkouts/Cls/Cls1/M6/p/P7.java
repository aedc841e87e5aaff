/*
 * Sets up the rest step placed between exercises M6 and M7, entirely through calls made in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: rest before exercise 7 of 15, z59, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        step(7, true, 40, R.string.z59, R.string.Desc_z59, Gifs.z59, "diViHOkOZyg");
        // M6 comes before and M7 after; z34 is the text id M6 passes to step(), so this rest step
        // refers back to the exercise just done.
        neighbours(M6.class, M7.class, R.string.z34);
    }
}
