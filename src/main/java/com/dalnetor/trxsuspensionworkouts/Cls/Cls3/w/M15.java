/*
 * Final exercise of the Cl3Act routine. Its constructor sets it up with a link back to rest step
 * P15 and no step after it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 15 of 15, z105, 50 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        step(15, false, 50, R.string.z105, R.string.Desc_z105, Gifs.z105, "Yas0kF33MVE");
        // The next step is null and the label is 0 because step 15 equals the total of 15 passed
        // to routine.
        neighbours(P15.class, null, 0);
    }
}
