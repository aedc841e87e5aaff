/*
 * Rest step 5 of the Cl3Act routine, linking M4 to M5 through the StepActivity setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: rest before exercise 5 of 15, z38, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // The arguments are the same as M5's step call, apart from the true flag and 40 where M5
        // has 50.
        step(5, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // The label z28 matches M4's title resource, so it names the previous exercise.
        neighbours(M4.class, M5.class, R.string.z28);
    }
}
