/*
 * Sets up the ninth work step of C1ActM7, exercise z28 at 40 seconds, linked between rest steps P9
 * and P10 through neighbours().
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: exercise 9 of 15, z28, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        step(9, false, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // z34 is the exercise of the following work step, as with every work step here that has a
        // successor, while P10 is the next class.
        neighbours(P9.class, P10.class, R.string.z34);
    }
}
