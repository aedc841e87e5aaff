/*
 * Configures the final step of Cl5Act as an M step, with false and 35 given to step and P15 before
 * it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl5Act: exercise 8 of 8, z92, 35 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl5Act.class, DialogInfoClases5NoEquip::new, R.drawable.clases_05, 8, false);
        step(15, false, 35, R.string.z92, R.string.Desc_z92, Gifs.z92, "-yK3pmNJ6eI");
        // No class follows, so the next class is null and the exercise id is 0, the same way
        // Cl4Act's last step ends its list.
        neighbours(P15.class, null, 0);
    }
}
