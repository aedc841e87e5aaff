/*
 * Rest step 8 of the Cl3Act routine, between M7 and M8. It is set up through StepActivity from its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: rest before exercise 8 of 15, z54, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // This repeats M8's step arguments, except for the true flag and 40 in place of 50.
        step(8, true, 40, R.string.z54, R.string.Desc_z54, Gifs.z54, "8ZT4m47m0bU");
        // The label z44 matches the title resource M7 passes to step, the exercise just finished.
        neighbours(M7.class, M8.class, R.string.z44);
    }
}
