/*
 * Rest step 9 of the Cl3Act routine. It links M8 to M9 and takes M9's exercise resources.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: rest before exercise 9 of 15, z71, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // These are M9's step arguments with true instead of false and 40 instead of 50.
        step(9, true, 40, R.string.z71, R.string.Desc_z71, Gifs.z71, "oJr-W97tVWc");
        // The label z54 is M8's title resource, so it names the exercise before this rest.
        neighbours(M8.class, M9.class, R.string.z54);
    }
}
