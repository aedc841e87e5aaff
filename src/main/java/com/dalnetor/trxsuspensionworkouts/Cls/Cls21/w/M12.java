/*
 * Defines a Cl21Act exercise step through three StepActivity calls in the constructor, linking it
 * to P12 before and P13 after.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 12 of 15, z27, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // P12 carries the same content with true and 50, so its pause previews this step.
        step(12, false, 40, R.string.z27, R.string.Desc_z27, Gifs.z27, "kR7dpUDUtXc");
        // R.string.z29 is the title that P13 and M13 pass to step; z28 is not used in this
        // routine's chain.
        neighbours(P12.class, P13.class, R.string.z29);
    }
}
