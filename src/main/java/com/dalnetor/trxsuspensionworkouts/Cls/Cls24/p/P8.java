/*
 * Configures the Cl24Act step that sits between M7 and M8, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: rest before exercise 8 of 15, z59, 50 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40 with
        // the same count of 15.
        step(8, true, 50, R.string.z59, R.string.Desc_z59, Gifs.z59, "diViHOkOZyg");
        // z56 is the title that P7, the step before M7, passes to step.
        neighbours(M7.class, M8.class, R.string.z56);
    }
}
