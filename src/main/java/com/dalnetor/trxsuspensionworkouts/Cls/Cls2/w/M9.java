/*
 * Sets up the step-9 exercise screen of Cl2Act by passing constants to StepActivity via routine,
 * step and neighbours, called in order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: exercise 9 of 15, z60, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Mirrors P9's step call with false in place of true.
        step(9, false, 40, R.string.z60, R.string.Desc_z60, Gifs.z60, "dfI5p6mjDFo");
        // Back to P9, on to P10; z61 is the string M10 passes to its own step.
        neighbours(P9.class, P10.class, R.string.z61);
    }
}
