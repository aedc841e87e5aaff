/*
 * Prepares the rest before exercise 14 in C1ActM4. routine gets the same arguments as in every
 * other C1ActM4 class.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: rest before exercise 14 of 15, z47, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(14, true, 40, R.string.z47, R.string.Desc_z47, Gifs.z47, "D7rwphgy1kY");
        // Links M13 and M14, passing M13's title z46 as the third argument.
        neighbours(M13.class, M14.class, R.string.z46);
    }
}
