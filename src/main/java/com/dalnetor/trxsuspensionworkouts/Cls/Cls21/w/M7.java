/*
 * Configures exercise 7 of the Cl21Act routine entirely through three constructor calls. The
 * routine call takes the same five arguments as M8 and M9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 7 of 15, z16, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // The false flag and 40 here are the same values M8 and M9 pass for their exercises.
        step(7, false, 40, R.string.z16, R.string.Desc_z16, Gifs.z16, "Nevs3w-r_bs");
        // R.string.z20 is the title id that M8, the next exercise, passes to step.
        neighbours(P7.class, P8.class, R.string.z20);
    }
}
