/*
 * Configures exercise 10 of routine C1ActM1, which sits between the in-between screens P10 and
 * P11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: exercise 10 of 15, z50, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        step(10, false, 40, R.string.z50, R.string.Desc_z50, Gifs.z50, "ZCYXlIwMCVw");
        // z80 is the title of P11 and M11, the exercise ahead. P screens pass the title behind in
        // this slot instead.
        neighbours(P10.class, P11.class, R.string.z80);
    }
}
