/*
 * Configures the step before exercise 3 of Cl23Act through three constructor calls. It shares the
 * routine arguments, true flag and 50 with P2 and the later Cls23 P classes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: rest before exercise 3 of 15, z38, 50 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        step(3, true, 50, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // R.string.z33 is the title P2 passes to step, the rest step one position earlier in this
        // routine.
        neighbours(M2.class, M3.class, R.string.z33);
    }
}
