/*
 * Defines the Cl21Act step between M8 and M9, built entirely by three StepActivity calls in the
 * constructor: routine, step content, then links.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: rest before exercise 9 of 15, z24, 50 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // Index 9 with true and 50, like the other pause steps; R.string.z24 follows z20 of P8 in
        // this routine's exercise list.
        step(9, true, 50, R.string.z24, R.string.Desc_z24, Gifs.z24, "Dimhm8K_8T0");
        // R.string.z20 equals P8's step title, and the third argument of the P steps names the
        // exercise before.
        neighbours(M8.class, M9.class, R.string.z20);
    }
}
