/*
 * Configures the step before exercise 4 of Cl22Act. It reuses M4's title, description, gif and
 * string, but changes the flag to true and the count from 40 to 50.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: rest before exercise 4 of 15, z62, 50 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(4, true, 50, R.string.z62, R.string.Desc_z62, Gifs.z62, "8bOE-awwvdc");
        // R.string.z53 equals M3's step title, the exercise before this step; the M classes name
        // the following exercise in this slot.
        neighbours(M3.class, M4.class, R.string.z53);
    }
}
