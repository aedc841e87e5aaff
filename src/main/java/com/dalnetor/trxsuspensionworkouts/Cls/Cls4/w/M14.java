/*
 * Sets up step 14 of Cl4Act through constant calls to routine, step and neighbours, with false
 * given to step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: exercise 14 of 15, z76, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        step(14, false, 40, R.string.z76, R.string.Desc_z76, Gifs.z76, "5P_54Ds7-D4");
        // P15 follows. z77 is the exercise that P15 and M15, the routine's final two steps, both
        // pass to step.
        neighbours(P14.class, P15.class, R.string.z77);
    }
}
