/*
 * Configures step 2 of the 8-step Cl5Act routine as a P step with true in step, using Cl5Act's own
 * dialog and drawable.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl5Act: rest before exercise 2 of 8, z63, 25 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl5Act.class, DialogInfoClases5NoEquip::new, R.drawable.clases_05, 8, false);
        step(2, true, 25, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // M1 and M2 resolve to the Cls5.w classes, not the same-named Cls4 ones. z61 is M1's
        // exercise.
        neighbours(M1.class, M2.class, R.string.z61);
    }
}
