/*
 * Sets up the C1ActM2 step between M11 and M12 through StepActivity's three setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: rest before exercise 12 of 15, z44, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        step(12, true, 40, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        // z93 is the title P11 passes to step, one in-between screen earlier, which matches the
        // title-behind rule of P screens.
        neighbours(M11.class, M12.class, R.string.z93);
    }
}
