/*
 * Configures exercise 14 of Cl22Act. P14, named first in neighbours, passes these same title,
 * description, gif and string arguments, with true and 50 instead of false and 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 14 of 15, z77, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(14, false, 40, R.string.z77, R.string.Desc_z77, Gifs.z77, "1uZfCPPS5Hk");
        // R.string.z78 is the title of P15, named second here, and of M15, the final exercise.
        neighbours(P14.class, P15.class, R.string.z78);
    }
}
