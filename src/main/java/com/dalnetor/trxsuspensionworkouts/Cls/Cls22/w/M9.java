/*
 * Configures exercise 9 of Cl22Act. P9, named first in neighbours, carries these same step
 * arguments, differing only in passing true and 50.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 9 of 15, z69, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(9, false, 40, R.string.z69, R.string.Desc_z69, Gifs.z69, "KgbXYG50FC0");
        // R.string.z71 is the title id that M10, the following exercise, passes to step.
        neighbours(P9.class, P10.class, R.string.z71);
    }
}
