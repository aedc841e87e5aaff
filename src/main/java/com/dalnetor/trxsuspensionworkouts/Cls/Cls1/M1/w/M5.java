/*
 * Sets up exercise 5 of routine C1ActM1, which sits between P5 and P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: exercise 5 of 15, z21, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        step(5, false, 40, R.string.z21, R.string.Desc_z21, Gifs.z21, "MXCiTkb6AOU");
        // z23 is M6's title, the exercise after P6. On every M screen but M15, this argument is
        // the title one exercise ahead.
        neighbours(P5.class, P6.class, R.string.z23);
    }
}
