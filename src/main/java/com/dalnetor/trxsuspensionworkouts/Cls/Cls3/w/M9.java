/*
 * Exercise step 9 of the Cl3Act routine. Its constructor links it to rest steps P9 and P10.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 9 of 15, z71, 50 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // P9 passes these same resources with true and 40, so both steps show one exercise.
        step(9, false, 50, R.string.z71, R.string.Desc_z71, Gifs.z71, "oJr-W97tVWc");
        // The label z72 is M10's title resource, the exercise after P10.
        neighbours(P9.class, P10.class, R.string.z72);
    }
}
