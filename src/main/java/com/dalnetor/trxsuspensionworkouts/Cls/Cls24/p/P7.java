/*
 * Configures the Cl24Act step that sits between M6 and M7, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: rest before exercise 7 of 15, z56, 50 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40 with
        // the same count of 15.
        step(7, true, 50, R.string.z56, R.string.Desc_z56, Gifs.z56, "PefclAK8zFk");
        // z55 is the title that P6, the step before M6, passes to step.
        neighbours(M6.class, M7.class, R.string.z55);
    }
}
