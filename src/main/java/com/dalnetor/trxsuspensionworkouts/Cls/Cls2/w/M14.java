/*
 * Declares the step-14 exercise screen of Cl2Act; StepActivity receives everything through
 * routine, step and neighbours, in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: exercise 14 of 15, z80, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Identical to P14's step call except that false replaces true; keep the pair matched.
        step(14, false, 40, R.string.z80, R.string.Desc_z80, Gifs.z80, "ua4CCDebjy0");
        // Back to P14, forward to P15; z95 is the string P15 and M15 use for step.
        neighbours(P14.class, P15.class, R.string.z95);
    }
}
