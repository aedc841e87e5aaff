/*
 * Sets up exercise step 2 of the Cl24Act routine. Its constructor hands StepActivity the routine,
 * the step data and the links to the steps on either side.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: exercise 2 of 15, z40, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        step(2, false, 40, R.string.z40, R.string.Desc_z40, Gifs.z40, "Mg-fZKe2OuA");
        // P2 is the previous step and P3 the next. The label z49 is the same title resource that
        // M3 passes to step, so it names the exercise that follows this one.
        neighbours(P2.class, P3.class, R.string.z49);
    }
}
