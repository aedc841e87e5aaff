/*
 * Configures the step-4 pause screen of Cl2Act through three StepActivity calls, routine, step and
 * neighbours, made in order from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: rest before exercise 4 of 15, z33, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        // Every Cls2 step file here passes these same routine arguments, so a change to the
        // routine must be repeated in each.
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Same values as M4's step call, but with true instead of false.
        step(4, true, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // Chains M3 before and M4 after; z23 is M3's own step string.
        neighbours(M3.class, M4.class, R.string.z23);
    }
}
