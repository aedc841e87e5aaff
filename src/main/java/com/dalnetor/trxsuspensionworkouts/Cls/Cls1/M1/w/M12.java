/*
 * Sets up the twelfth exercise screen of C1ActM1, with P12 behind it and P13 ahead.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: exercise 12 of 15, z55, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        step(12, false, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z56 is the next exercise's title. P13, which this same call names as the screen ahead,
        // uses it too.
        neighbours(P12.class, P13.class, R.string.z56);
    }
}
