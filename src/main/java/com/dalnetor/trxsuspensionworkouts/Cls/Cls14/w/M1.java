/*
 * First exercise step of Cl14Act, which opens the M and P chain through three inherited
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: exercise 1 of 15, z22, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Its z22 string id is the label that P2 passes back to neighbours.
        step(1, false, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // Null is passed for the preceding class because nothing comes before M1. z41 is the id P2
        // and M2 use, so the label looks ahead.
        neighbours(null, P2.class, R.string.z41);
    }
}
