/*
 * Defines a Cl21Act exercise step in its constructor, passing routine values, its content and
 * links to P14 and P15 to three inherited methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 14 of 15, z30, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // P14 uses this same title, description, gif and final string with true and 50 seconds.
        step(14, false, 40, R.string.z30, R.string.Desc_z30, Gifs.z30, "uFcrpTqOOzQ");
        // R.string.z31 is the title of P15 and of M15, the final exercise.
        neighbours(P14.class, P15.class, R.string.z31);
    }
}
