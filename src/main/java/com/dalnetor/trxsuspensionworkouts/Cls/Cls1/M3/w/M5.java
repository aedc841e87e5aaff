/*
 * Sets up exercise 5 of C1ActM3. The second argument of step is false here, as in every class in
 * the w packages, and true in the p packages.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: exercise 5 of 15, z09, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        step(5, false, 40, R.string.z09, R.string.Desc_z09, Gifs.z09, "L-LGD9r77wg");
        // Links P5 to P6. z10 repeats M6's title id.
        neighbours(P5.class, P6.class, R.string.z10);
    }
}
