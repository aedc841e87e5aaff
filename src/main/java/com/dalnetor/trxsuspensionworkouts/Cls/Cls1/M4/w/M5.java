/*
 * Sets up exercise 5 of C1ActM4. Like every exercise screen, it passes false as the flag to step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: exercise 5 of 15, z27, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(5, false, 40, R.string.z27, R.string.Desc_z27, Gifs.z27, "kR7dpUDUtXc");
        // Sits between P5 and P6. z29 is M6's title id.
        neighbours(P5.class, P6.class, R.string.z29);
    }
}
