/*
 * Configures exercise 2 of Cl22Act. P2, named first in neighbours, carries the same title,
 * description, gif and string, with true and 50 in place of false and 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 2 of 15, z51, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(2, false, 40, R.string.z51, R.string.Desc_z51, Gifs.z51, "_GCwqq-gKc4");
        // R.string.z53 is the title that both P3, named second here, and M3 pass to step.
        neighbours(P2.class, P3.class, R.string.z53);
    }
}
