/*
 * Builds the closing exercise step of Cl7Act, entered from P15. It uses the same routine call as
 * the other Cl7Act step classes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: exercise 10 of 10, z50, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(15, false, 40, R.string.z50, R.string.Desc_z50, Gifs.z50, "ZCYXlIwMCVw");
        // null stands in the next-class position and 0 in the string position. Every other step
        // class supplies both.
        neighbours(P15.class, null, 0);
    }
}
