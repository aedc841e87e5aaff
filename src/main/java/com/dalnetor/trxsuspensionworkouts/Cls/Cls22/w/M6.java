/*
 * Configures exercise 6 of Cl22Act. P6, named first in neighbours, passes the same title,
 * description, gif and string, with true and 50 replacing false and 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 6 of 15, z66, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(6, false, 40, R.string.z66, R.string.Desc_z66, Gifs.z66, "DAgKBDxyKpc");
        // R.string.z67 is the title id that both P7, named second here, and M7 pass to step.
        neighbours(P6.class, P7.class, R.string.z67);
    }
}
