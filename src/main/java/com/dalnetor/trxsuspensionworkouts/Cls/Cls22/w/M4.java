/*
 * Configures exercise 4 of Cl22Act. P4, named first in neighbours, passes the same title,
 * description, gif and string to step, but with true and 50.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 4 of 15, z62, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(4, false, 40, R.string.z62, R.string.Desc_z62, Gifs.z62, "8bOE-awwvdc");
        // R.string.z65 is the title of both P5, the class named second here, and M5.
        neighbours(P4.class, P5.class, R.string.z65);
    }
}
