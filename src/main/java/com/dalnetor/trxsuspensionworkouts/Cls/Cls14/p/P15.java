/*
 * Rest step of the Cl14Act routine, configured only by three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: rest before exercise 15 of 15, z105, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Uses the same number and z105 ids as M15. The true flag, which each P class passes and
        // each M class replaces with false, is the only difference.
        step(15, true, 40, R.string.z105, R.string.Desc_z105, Gifs.z105, "Yas0kF33MVE");
        // Placed between M14 and M15 in the chain. z104 is the string id that M14 gives its own
        // step call, so the label names the exercise just before.
        neighbours(M14.class, M15.class, R.string.z104);
    }
}
