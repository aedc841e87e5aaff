/*
 * Sets up the step-11 exercise screen of Cl2Act, handing constants to StepActivity via routine,
 * step and neighbours, called in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: exercise 11 of 15, z65, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // The same arguments, with true instead of false, belong to the step-11 pause screen, so
        // edits must reach both.
        step(11, false, 40, R.string.z65, R.string.Desc_z65, Gifs.z65, "BCW8kgr8D9c");
        // Links P11 before and P12 after; z70 matches M12's step string.
        neighbours(P11.class, P12.class, R.string.z70);
    }
}
