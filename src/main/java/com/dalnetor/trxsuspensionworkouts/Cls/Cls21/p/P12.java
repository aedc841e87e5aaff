/*
 * Defines the Cl21Act step that sits between M11 and M12, set up in the constructor through three
 * inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: rest before exercise 12 of 15, z27, 50 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // It repeats M12's title, description, gif and final string, so it shows the upcoming
        // exercise; true and 50 are used where M12 has false and 40.
        step(12, true, 50, R.string.z27, R.string.Desc_z27, Gifs.z27, "kR7dpUDUtXc");
        // R.string.z26 is M11's title, the step before, not the one that follows.
        neighbours(M11.class, M12.class, R.string.z26);
    }
}
