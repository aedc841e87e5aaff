/*
 * Configures the step before the last exercise of Cl23Act through constructor calls. It keeps the
 * same routine arguments, true flag and 50 as the earlier Cls23 P classes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: rest before exercise 15 of 15, z45, 50 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        step(15, true, 50, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // R.string.z20 is the title that P14 passes to step, one position back in this routine.
        neighbours(M14.class, M15.class, R.string.z20);
    }
}
