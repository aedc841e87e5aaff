/*
 * Configures the step-5 pause screen of Cl20Act by passing constants to StepActivity via routine,
 * step and neighbours, in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: rest before exercise 5 of 15, z09, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        // Step 5 uses the z09 title and description with true.
        step(5, true, 40, R.string.z09, R.string.Desc_z09, Gifs.z09, "L-LGD9r77wg");
        // Links M4 before and M5 after; z08 is the string P4 gives its step.
        neighbours(M4.class, M5.class, R.string.z08);
    }
}
