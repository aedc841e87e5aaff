/*
 * Sets exercise step 8 of the Cl24Act routine. The false flag passed to step marks it as an
 * exercise step rather than one of the P steps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: exercise 8 of 15, z59, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        step(8, false, 40, R.string.z59, R.string.Desc_z59, Gifs.z59, "diViHOkOZyg");
        // The label z75 equals the title resource M9 passes to step. When an exercise is swapped,
        // both that step call and this label need to change together.
        neighbours(P8.class, P9.class, R.string.z75);
    }
}
