/*
 * Sets up the step-9 pause screen of Cl2Act through StepActivity alone, via routine, step and
 * neighbours called in sequence from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: rest before exercise 9 of 15, z60, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Repeats M9's step call with only the flag set to true, so keep the two matched.
        step(9, true, 40, R.string.z60, R.string.Desc_z60, Gifs.z60, "dfI5p6mjDFo");
        // Back to M8, on to M9; z52 is the string M8 passes to its own step.
        neighbours(M8.class, M9.class, R.string.z52);
    }
}
