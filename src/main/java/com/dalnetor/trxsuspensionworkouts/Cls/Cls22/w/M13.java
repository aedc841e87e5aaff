/*
 * Configures exercise 13 of Cl22Act. P13, named first in neighbours, passes the same title,
 * description, gif and string to step, but with true and 50.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 13 of 15, z76, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(13, false, 40, R.string.z76, R.string.Desc_z76, Gifs.z76, "5P_54Ds7-D4");
        // R.string.z77 is the title id that both P14, the class named second here, and M14 pass to
        // step.
        neighbours(P13.class, P14.class, R.string.z77);
    }
}
