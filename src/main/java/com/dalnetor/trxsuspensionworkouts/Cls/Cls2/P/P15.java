/*
 * Sets up the step-15 pause screen of Cl2Act by calling StepActivity's routine, step and
 * neighbours in order from the constructor, with no fields of its own.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: rest before exercise 15 of 15, z95, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Identical to M15's step arguments apart from the true flag, so M15 and this class have
        // to be edited together.
        step(15, true, 40, R.string.z95, R.string.Desc_z95, Gifs.z95, "GvXwMoOGGiE");
        // Sits between M14 and M15; z80 repeats the title resource that M14 gives its own step.
        neighbours(M14.class, M15.class, R.string.z80);
    }
}
