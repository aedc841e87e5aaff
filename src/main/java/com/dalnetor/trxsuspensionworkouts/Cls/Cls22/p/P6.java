/*
 * Configures the step before exercise 6 of Cl22Act. It repeats M6's title, description, gif and
 * string, with the flag set to true and the count to 50 instead of 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: rest before exercise 6 of 15, z66, 50 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(6, true, 50, R.string.z66, R.string.Desc_z66, Gifs.z66, "DAgKBDxyKpc");
        // R.string.z65 is the title M5 passes to step, the exercise that precedes this step; M
        // classes use this slot for the next title.
        neighbours(M5.class, M6.class, R.string.z65);
    }
}
