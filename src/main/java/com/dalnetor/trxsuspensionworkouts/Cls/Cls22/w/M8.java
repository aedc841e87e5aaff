/*
 * Configures exercise 8 of Cl22Act. P8, named first in neighbours, passes the same title,
 * description, gif and string to step, with true and 50 instead.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 8 of 15, z68, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(8, false, 40, R.string.z68, R.string.Desc_z68, Gifs.z68, "ZOJA0dN1yUw");
        // R.string.z69 is the step title shared by P9, named second here, and M9.
        neighbours(P8.class, P9.class, R.string.z69);
    }
}
