/*
 * Defines the step joining M5 and M6 in Cl12Act; its routine call repeats the values every step
 * class of this routine passes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: rest before exercise 6 of 15, z51, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        // Matches M6's step call, with true instead of false.
        step(6, true, 40, R.string.z51, R.string.Desc_z51, Gifs.z51, "_GCwqq-gKc4");
        // z50 is M5's title id.
        neighbours(M5.class, M6.class, R.string.z50);
    }
}
