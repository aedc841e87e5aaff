/*
 * Exercise step 5 of the Cl24Act routine. It is configured entirely through the routine, step and
 * neighbours calls inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: exercise 5 of 15, z54, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        step(5, false, 40, R.string.z54, R.string.Desc_z54, Gifs.z54, "8ZT4m47m0bU");
        // The label z55 equals the title resource of M6, the exercise after P6. Changing M6's
        // exercise without updating this label would leave the two out of step.
        neighbours(P5.class, P6.class, R.string.z55);
    }
}
