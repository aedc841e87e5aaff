/*
 * Configures the Cl24Act step that sits between M4 and M5, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: rest before exercise 5 of 15, z54, 50 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40 with
        // the same count of 15.
        step(5, true, 50, R.string.z54, R.string.Desc_z54, Gifs.z54, "8ZT4m47m0bU");
        // z50 is the title that P4, the step before M4, passes to step.
        neighbours(M4.class, M5.class, R.string.z50);
    }
}
