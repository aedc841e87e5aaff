/*
 * Builds step 5 of C1ActM2 and wires it from M4 to M5 through constructor calls on StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: rest before exercise 5 of 15, z86, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // z86 and the string literal here are the same as in M5, so this step and the exercise
        // after it show the same content; edit both together to keep them matched.
        step(5, true, 40, R.string.z86, R.string.Desc_z86, Gifs.z86, "ZcEpO65_OdU");
        // z59 comes from M4, the exercise before.
        neighbours(M4.class, M5.class, R.string.z59);
    }
}
