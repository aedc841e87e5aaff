/*
 * Sets up the step-6 pause screen of Cl20Act; the constructor's ordered routine, step and
 * neighbours calls are its only behaviour.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: rest before exercise 6 of 15, z10, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        // Step 6 takes the z10 resources with the pause flag true.
        step(6, true, 40, R.string.z10, R.string.Desc_z10, Gifs.z10, "dCf5YExPDwE");
        // Previous is M5, next is M6; z09 repeats P5's step string.
        neighbours(M5.class, M6.class, R.string.z09);
    }
}
