/*
 * Rest step 13 of the Cl3Act routine. It sits between M12 and M13 and is set up only through
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: rest before exercise 13 of 15, z96, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // These are M13's step arguments, with true in place of false and 40 in place of 50, so
        // the rest step shows the exercise that comes next.
        step(13, true, 40, R.string.z96, R.string.Desc_z96, Gifs.z96, "R99ADR9aIxI");
        // The label z91 is the title M12 passes to step, so it names the exercise that precedes
        // this rest.
        neighbours(M12.class, M13.class, R.string.z91);
    }
}
