/*
 * Configures exercise 5 of Cl22Act. P5, named first in neighbours, mirrors these step arguments
 * except that it passes true and 50 instead of false and 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 5 of 15, z65, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(5, false, 40, R.string.z65, R.string.Desc_z65, Gifs.z65, "BCW8kgr8D9c");
        // R.string.z66 is the step title shared by P6, named second here, and M6, the following
        // exercise.
        neighbours(P5.class, P6.class, R.string.z66);
    }
}
