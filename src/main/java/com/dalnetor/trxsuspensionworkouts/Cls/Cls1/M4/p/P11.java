/*
 * Configures the rest screen that comes before exercise 11 in C1ActM4. step gets true as its
 * second argument and reuses M11's title, description, gif and string literal.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: rest before exercise 11 of 15, z39, 40 s. */
public class P11 extends StepActivity {

    /**
     * Apart from the true flag, the step arguments here match M11 exactly. If either class
     * changes, the other should be changed with it.
     */
    public P11() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(11, true, 40, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // Links M10 back and M11 forward. z36 is M10's title, so rest screens pass the previous
        // exercise's id, while exercise screens pass the next one.
        neighbours(M10.class, M11.class, R.string.z36);
    }
}
