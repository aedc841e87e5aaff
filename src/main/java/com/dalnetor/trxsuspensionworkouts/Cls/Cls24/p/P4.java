/*
 * Configures the Cl24Act step that sits between M3 and M4, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: rest before exercise 4 of 15, z50, 50 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40 with
        // the same count of 15.
        step(4, true, 50, R.string.z50, R.string.Desc_z50, Gifs.z50, "ZCYXlIwMCVw");
        // z49 is the title that P3, the step before M3, passes to step.
        neighbours(M3.class, M4.class, R.string.z49);
    }
}
