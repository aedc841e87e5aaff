/*
 * Declares exercise step 4 of the Cl24Act routine. It does this only through constructor calls to
 * StepActivity and has no logic of its own.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: exercise 4 of 15, z50, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        step(4, false, 40, R.string.z50, R.string.Desc_z50, Gifs.z50, "ZCYXlIwMCVw");
        // The label z54 is the title resource M5 passes to step, so it names the exercise after
        // this one. P4 and P5 are the neighbouring steps.
        neighbours(P4.class, P5.class, R.string.z54);
    }
}
