/*
 * Defines the Cl12Act step leading from M8 to M9, configured through the inherited routine, step
 * and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: rest before exercise 9 of 15, z65, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        // Position 9 with the true flag and the z65 resources.
        step(9, true, 40, R.string.z65, R.string.Desc_z65, Gifs.z65, "BCW8kgr8D9c");
        // z62 here is the title id P8 passes to step.
        neighbours(M8.class, M9.class, R.string.z62);
    }
}
