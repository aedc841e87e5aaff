/*
 * Configures the Cl24Act step that sits between M8 and M9, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: rest before exercise 9 of 15, z75, 50 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40 with
        // the same count of 15.
        step(9, true, 50, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // z59 is the title that P8, the step before M8, passes to step.
        neighbours(M8.class, M9.class, R.string.z59);
    }
}
