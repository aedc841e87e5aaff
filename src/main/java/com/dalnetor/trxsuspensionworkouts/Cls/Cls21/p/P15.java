/*
 * Defines the last pause step of the Cl21Act routine, placed between M14 and M15, and configured
 * through three StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: rest before exercise 15 of 15, z31, 50 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // Mirrors the content of M15, the final exercise, using true and 50 in place of M15's
        // false and 40; index 15 equals the count passed to routine.
        step(15, true, 50, R.string.z31, R.string.Desc_z31, Gifs.z31, "DXePV3AtvkU");
        // R.string.z30 is the title M14 passes to step, the exercise before this one.
        neighbours(M14.class, M15.class, R.string.z30);
    }
}
