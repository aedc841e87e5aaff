/*
 * Builds the step-12 exercise screen of Cl2Act through three StepActivity calls made in order by
 * the constructor, with no state of its own.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: exercise 12 of 15, z70, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Shared with P12 except for the flag, which is false on exercise screens.
        step(12, false, 40, R.string.z70, R.string.Desc_z70, Gifs.z70, "loYlX3awwt0");
        // Previous is P12, next is P13; z78 is M13's own step string, also repeated by P14's
        // neighbours call.
        neighbours(P12.class, P13.class, R.string.z78);
    }
}
