/*
 * Sets up the rest screen before exercise 11 of class 2, wired between M10 and M11 by three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: rest before exercise 11 of 15, z65, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // The true flag and 40 seconds mark a rest step. It carries the z65 title, description,
        // gif and video key of exercise 11.
        step(11, true, 40, R.string.z65, R.string.Desc_z65, Gifs.z65, "BCW8kgr8D9c");
        // Passes z61 where P12 and P13 pass the title of the exercise just finished (z65 and z70).
        neighbours(M10.class, M11.class, R.string.z61);
    }
}
