/*
 * Configures the Cl23Act step that sits between M3 and M4, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: rest before exercise 4 of 15, z39, 50 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40; M4
        // repeats index 4, these resources and this literal.
        step(4, true, 50, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z38 is the title M3 passes to step, one step back.
        neighbours(M3.class, M4.class, R.string.z38);
    }
}
