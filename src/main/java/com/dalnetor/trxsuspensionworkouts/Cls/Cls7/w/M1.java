/*
 * Builds the first exercise step of Cl7Act. P2, which follows, repeats this routine call but takes
 * M2's content for its step call.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: exercise 1 of 10, z11, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(1, false, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // null fills the previous-class slot, unlike every later step. z15 is M2's step string.
        neighbours(null, P2.class, R.string.z15);
    }
}
