/*
 * Declares the step-9 pause screen of Cl20Act, configured only through StepActivity's routine,
 * step and neighbours, called in that sequence.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: rest before exercise 9 of 15, z41, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        // Step 9 takes z41 with true and the same 40 used throughout.
        step(9, true, 40, R.string.z41, R.string.Desc_z41, Gifs.z41, "dfI5p6mjDFo");
        // Sits between M8 and M9 of Cls20; z40 is the string passed alongside them.
        neighbours(M8.class, M9.class, R.string.z40);
    }
}
