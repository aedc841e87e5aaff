/*
 * Rest step of the Cl15Act routine, configured only by three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: rest before exercise 11 of 15, z74, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // Its z74 string id is what P12 passes to neighbours as the label of the step before it.
        step(11, true, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // Between M10 and M11 of the Cl15 chain, taken from the w package of Cls15 rather than
        // Cls14.
        neighbours(M10.class, M11.class, R.string.z65);
    }
}
