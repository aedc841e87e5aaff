/*
 * Configures Cl12Act's step between M4 and M5 by calling each inherited setter once from its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: rest before exercise 5 of 15, z50, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        // Same values as M5's step call, except that the flag is true.
        step(5, true, 40, R.string.z50, R.string.Desc_z50, Gifs.z50, "ZCYXlIwMCVw");
        // z49 is the title id M4 passes.
        neighbours(M4.class, M5.class, R.string.z49);
    }
}
