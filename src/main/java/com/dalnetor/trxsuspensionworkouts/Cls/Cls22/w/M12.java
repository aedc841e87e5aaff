/*
 * Configures exercise 12 of Cl22Act. P12, named first in neighbours, repeats these step arguments
 * except for the flag and the count, which are true and 50 there.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 12 of 15, z74, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(12, false, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // R.string.z76 appears as the step title of both P13, named second here, and M13, the
        // exercise after this one.
        neighbours(P12.class, P13.class, R.string.z76);
    }
}
