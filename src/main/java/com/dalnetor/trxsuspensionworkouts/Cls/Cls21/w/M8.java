/*
 * Configures exercise 8 of the Cl21Act routine through three constructor calls. Its routine
 * arguments are identical to those of M7 and M9, so only step and neighbours set it apart.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 8 of 15, z20, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        step(8, false, 40, R.string.z20, R.string.Desc_z20, Gifs.z20, "cGd6TOb4q1I");
        // R.string.z24 matches the title id M9 passes to step, the exercise after this one.
        neighbours(P8.class, P9.class, R.string.z24);
    }
}
