/*
 * Sets up the last P step of Cl12Act, which sits before M15; unlike M15 it still names a class on
 * both sides.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: rest before exercise 15 of 15, z71, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        // Mirrors M15's step call apart from the true flag.
        step(15, true, 40, R.string.z71, R.string.Desc_z71, Gifs.z71, "oJr-W97tVWc");
        // z70 is M14's title id.
        neighbours(M14.class, M15.class, R.string.z70);
    }
}
