/*
 * Builds exercise step 9 of Cl7Act. It follows rest class P9, which duplicates these step
 * arguments with the true flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: exercise 9 of 10, z40, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(9, false, 40, R.string.z40, R.string.Desc_z40, Gifs.z40, "Mg-fZKe2OuA");
        // P15 follows instead of a P10, and z50 is the string M15 passes to step.
        neighbours(P9.class, P15.class, R.string.z50);
    }
}
