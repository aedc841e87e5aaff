/*
 * Builds exercise step 5 of Cl6Act. Its step arguments reappear in P5 with the flag set to true,
 * so content edits apply to both classes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: exercise 5 of 10, z15, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(5, false, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z18 equals the string M6 passes to step, tracking the next exercise rather than this
        // one.
        neighbours(P5.class, P6.class, R.string.z18);
    }
}
