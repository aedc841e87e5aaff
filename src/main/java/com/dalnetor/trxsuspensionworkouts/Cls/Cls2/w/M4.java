/*
 * Declares the step-4 exercise screen of Cl2Act, built by the constructor's three ordered calls
 * into StepActivity and nothing else.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: exercise 4 of 15, z33, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // P4 passes these same values with true, so a change to exercise 4 goes into both.
        step(4, false, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // Links P4 before and P5 after; z38 is M5's own step string.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
