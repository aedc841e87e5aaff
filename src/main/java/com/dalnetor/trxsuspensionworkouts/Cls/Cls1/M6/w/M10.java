/*
 * Sets up exercise step 10, placed between rest steps P10 and P11, with the routine arguments its
 * neighbours also use.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: exercise 10 of 15, z91, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        step(10, false, 40, R.string.z91, R.string.Desc_z91, Gifs.z91, "z53Hkzkpvic");
        // z93 is the text id M11 passes to step(), so an exercise names the exercise that follows
        // the next rest, not the rest itself.
        neighbours(P10.class, P11.class, R.string.z93);
    }
}
