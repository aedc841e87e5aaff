/*
 * Builds exercise step 2 of Cl6Act. P2 before it carries identical step arguments apart from the
 * true flag, and P3 after it mirrors M3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: exercise 2 of 10, z03, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(2, false, 40, R.string.z03, R.string.Desc_z03, Gifs.z03, "x08sjIS7Q-Y");
        // z08 is the string M3 passes to step, so this slot names the exercise ahead, not the
        // current one.
        neighbours(P2.class, P3.class, R.string.z08);
    }
}
