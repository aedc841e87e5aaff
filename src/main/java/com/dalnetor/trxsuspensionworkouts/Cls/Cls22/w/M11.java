/*
 * Configures exercise 11 of Cl22Act. P11, named first in neighbours, passes these same title,
 * description, gif and string arguments to step, but with true and 50.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 11 of 15, z72, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(11, false, 40, R.string.z72, R.string.Desc_z72, Gifs.z72, "WG-n88Uwyls");
        // R.string.z74 is the title id shared by P12, named second here, and M12, the following
        // exercise.
        neighbours(P11.class, P12.class, R.string.z74);
    }
}
