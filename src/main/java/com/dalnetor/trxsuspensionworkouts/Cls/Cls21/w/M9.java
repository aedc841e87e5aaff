/*
 * Configures exercise 9 of the Cl21Act routine through three constructor calls. It follows the
 * same layout as M7 and M8, and only the step and neighbours arguments differ.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 9 of 15, z24, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        step(9, false, 40, R.string.z24, R.string.Desc_z24, Gifs.z24, "Dimhm8K_8T0");
        // In M7 and M8 this third argument is the next exercise's title id, so z25 follows that
        // same slot.
        neighbours(P9.class, P10.class, R.string.z25);
    }
}
