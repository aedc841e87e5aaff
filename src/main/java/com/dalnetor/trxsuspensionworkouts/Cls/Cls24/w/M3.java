/*
 * Exercise step 3 of the Cl24Act routine. All of its behaviour comes from the three StepActivity
 * setup calls made in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: exercise 3 of 15, z49, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        step(3, false, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // The label z50 matches the title M4 gives to step, so it names the next exercise. P3 and
        // P4 are the steps linked before and after this one.
        neighbours(P3.class, P4.class, R.string.z50);
    }
}
