/*
 * Sets up one exercise step of the Cl15Act routine purely through constructor calls, placed
 * between rest steps P10 and P11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: exercise 10 of 15, z65, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // false marks an exercise step; the P classes pass true.
        step(10, false, 40, R.string.z65, R.string.Desc_z65, Gifs.z65, "BCW8kgr8D9c");
        // z74 equals the exercise string M11 passes to step.
        neighbours(P10.class, P11.class, R.string.z74);
    }
}
