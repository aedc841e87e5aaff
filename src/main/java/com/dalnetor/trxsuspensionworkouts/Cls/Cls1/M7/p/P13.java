/*
 * Builds the rest step between M12 and M13 entirely in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: rest before exercise 13 of 15, z91, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        // Here z91 is step 13's text, while in the C1ActM6 routine z91 belongs to step 10, so the
        // same id can sit at different positions.
        step(13, true, 40, R.string.z91, R.string.Desc_z91, Gifs.z91, "z53Hkzkpvic");
        // z40 is M12's text id.
        neighbours(M12.class, M13.class, R.string.z40);
    }
}
