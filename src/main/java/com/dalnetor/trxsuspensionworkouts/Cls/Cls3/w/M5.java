/*
 * Exercise step 5 of the Cl3Act routine. Its constructor links it to rest steps P5 and P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 5 of 15, z38, 50 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // P5 shows these same exercise resources with a true flag and 40 instead of 50.
        step(5, false, 50, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // The label z39 matches M6's title resource, the exercise after rest step P6.
        neighbours(P5.class, P6.class, R.string.z39);
    }
}
