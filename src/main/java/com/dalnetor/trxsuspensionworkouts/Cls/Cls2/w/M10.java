/*
 * Declares the step-10 exercise screen of Cl2Act, configured only by the constructor's routine,
 * step and neighbours calls on StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: exercise 10 of 15, z61, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Exercise steps pass false here, where the matching P screen would pass true with the
        // same other values.
        step(10, false, 40, R.string.z61, R.string.Desc_z61, Gifs.z61, "KM56YRZ-RJ8");
        // Back to P10, forward to P11; z65 is the string M11 passes for its own step.
        neighbours(P10.class, P11.class, R.string.z65);
    }
}
