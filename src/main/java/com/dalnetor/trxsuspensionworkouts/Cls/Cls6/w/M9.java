/*
 * Builds exercise step 9 of Cl6Act. It sits after rest class P9, which duplicates these step
 * arguments with the flag set to true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: exercise 9 of 10, z28, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(9, false, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // The next class is P15 rather than a P10, and z34 is the string M15 passes to step.
        neighbours(P9.class, P15.class, R.string.z34);
    }
}
