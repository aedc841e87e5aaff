/*
 * Configures the step before exercise 12 of Cl23Act through constructor calls. It shares the
 * Cl23Act routine arguments, the true flag and 50 with the other Cls23 P classes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: rest before exercise 12 of 15, z17, 50 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        step(12, true, 50, R.string.z17, R.string.Desc_z17, Gifs.z17, "mDIeogZ8SYQ");
        // R.string.z32 is the step title of P11, the rest step one position earlier in this
        // routine.
        neighbours(M11.class, M12.class, R.string.z32);
    }
}
