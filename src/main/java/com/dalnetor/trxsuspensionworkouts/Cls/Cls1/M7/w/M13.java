/*
 * Configures exercise 13 of the routine, whose rest neighbours are P13 and P14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: exercise 13 of 15, z91, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        // P13 repeats this number and the z91 content with the flag true.
        step(13, false, 40, R.string.z91, R.string.Desc_z91, Gifs.z91, "z53Hkzkpvic");
        // z50 matches M14's step() call, the next exercise.
        neighbours(P13.class, P14.class, R.string.z50);
    }
}
