/*
 * Builds the rest step that sits between M1 and M2 in Cl6Act. Apart from the true flag, its step
 * arguments match M2's exactly, so the two classes must be changed together.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: rest before exercise 2 of 10, z03, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(2, true, 40, R.string.z03, R.string.Desc_z03, Gifs.z03, "x08sjIS7Q-Y");
        // z02 is the string M1 passes to step, so a rest step carries the string of the exercise
        // just left. Exercise classes pass the string of the exercise ahead instead.
        neighbours(M1.class, M2.class, R.string.z02);
    }
}
