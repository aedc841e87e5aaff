/*
 * Defines the pause step placed between M10 and M11 of the Cl21Act routine; its constructor passes
 * routine data, step content and links to three StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: rest before exercise 11 of 15, z26, 50 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // The title, description, gif and final string are the same as M11's, the step that
        // follows; only true and 50 differ from M11's false and 40.
        step(11, true, 50, R.string.z26, R.string.Desc_z26, Gifs.z26, "G0eYxz1su6s");
        // Unlike the M steps, the third argument here is the previous step's title: R.string.z25
        // is what M10 passes to step.
        neighbours(M10.class, M11.class, R.string.z25);
    }
}
