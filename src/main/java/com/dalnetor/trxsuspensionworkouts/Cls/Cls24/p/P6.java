/*
 * Configures the Cl24Act step that sits between M5 and M6, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: rest before exercise 6 of 15, z55, 50 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40 with
        // the same count of 15.
        step(6, true, 50, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z54 is the title that P5, the step before M5, passes to step.
        neighbours(M5.class, M6.class, R.string.z54);
    }
}
