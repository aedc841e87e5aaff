/*
 * Configures the step before exercise 14 of Cl23Act through constructor calls. It uses the same
 * routine arguments, true flag and 50 as P13 and P15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: rest before exercise 14 of 15, z20, 50 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        step(14, true, 50, R.string.z20, R.string.Desc_z20, Gifs.z20, "cGd6TOb4q1I");
        // R.string.z23 equals P13's step title, the rest step one position earlier in this
        // routine.
        neighbours(M13.class, M14.class, R.string.z23);
    }
}
