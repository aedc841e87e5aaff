/*
 * Sets up exercise 14 of C1ActM1, between P14 and P15, through StepActivity's setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: exercise 14 of 15, z59, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        step(14, false, 40, R.string.z59, R.string.Desc_z59, Gifs.z59, "diViHOkOZyg");
        // z75 is the final exercise's title, shared by P15 and M15, the screens that come after
        // this one.
        neighbours(P14.class, P15.class, R.string.z75);
    }
}
