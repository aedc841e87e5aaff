/*
 * Defines exercise screen 11 of C1ActM1, set up through routine, step and neighbours calls, with
 * P11 behind it and P12 ahead.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: exercise 11 of 15, z80, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        // Matches P11's step call except for the second argument, which is false here and true
        // there. Change the title z80 and the video id in both files to keep the pair matching.
        step(11, false, 40, R.string.z80, R.string.Desc_z80, Gifs.z80, "ua4CCDebjy0");
        neighbours(P11.class, P12.class, R.string.z55);
    }
}
