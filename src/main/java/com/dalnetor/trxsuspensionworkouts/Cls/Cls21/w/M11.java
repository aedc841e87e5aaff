/*
 * Defines a Cl21Act exercise step set up wholly in the constructor through three inherited
 * StepActivity calls for the routine, the step and its neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 11 of 15, z26, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // P11 repeats this title, description, gif and final string with true and 50, so the pause
        // before shows this exercise.
        step(11, false, 40, R.string.z26, R.string.Desc_z26, Gifs.z26, "G0eYxz1su6s");
        // R.string.z27 equals the step title of P12 and M12, the steps that follow.
        neighbours(P11.class, P12.class, R.string.z27);
    }
}
