/*
 * Sets up the rest screen before exercise 13 of class 2, wired between M12 and M13 by three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: rest before exercise 13 of 15, z78, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // The true flag and 40 seconds mark a rest step. It carries the z78 data of exercise 13,
        // the step after it.
        step(13, true, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z70 is the exercise P12 rests before, so this argument names exercise 12, the one
        // finished before this rest.
        neighbours(M12.class, M13.class, R.string.z70);
    }
}
