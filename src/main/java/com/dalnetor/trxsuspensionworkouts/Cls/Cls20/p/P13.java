/*
 * Builds the step-13 pause screen of Cl20Act from the constructor's three ordered StepActivity
 * calls, with no fields of its own.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: rest before exercise 13 of 15, z45, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        // Uses z45, the same title, description and text arguments that Cls2's step 7 passes.
        step(13, true, 40, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // Previous is M12, next is M13; z44 matches P12's step string.
        neighbours(M12.class, M13.class, R.string.z44);
    }
}
