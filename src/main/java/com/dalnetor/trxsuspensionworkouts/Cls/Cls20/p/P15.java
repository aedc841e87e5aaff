/*
 * Configures the last pause screen of Cl20Act, step 15 of the 15 given to routine, through ordered
 * routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: rest before exercise 15 of 15, z47, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        // Carries z47 for step 15; an exercise screen for the same step would pass identical
        // values with false.
        step(15, true, 40, R.string.z47, R.string.Desc_z47, Gifs.z47, "D7rwphgy1kY");
        // Back to M14, on to M15; z46 repeats P14's step string.
        neighbours(M14.class, M15.class, R.string.z46);
    }
}
