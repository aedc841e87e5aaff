/*
 * Builds the first exercise step of Cl6Act. P2, the rest that follows it, repeats this routine
 * call but carries M2's content rather than this class's.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: exercise 1 of 10, z02, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(1, false, 40, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // null sits where the other steps name a previous class. z03 is the string M2 passes to
        // its own step call.
        neighbours(null, P2.class, R.string.z03);
    }
}
