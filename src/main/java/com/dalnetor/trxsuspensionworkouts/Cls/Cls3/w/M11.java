/*
 * Exercise step 11 of the Cl3Act routine. Its constructor links it between rest steps P11 and P12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 11 of 15, z75, 50 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // P11 passes these same resources with a true flag and 40, so the rest before this
        // exercise shows the same exercise.
        step(11, false, 50, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // The label z91 matches M12's title resource, the exercise that comes after P12.
        neighbours(P11.class, P12.class, R.string.z91);
    }
}
