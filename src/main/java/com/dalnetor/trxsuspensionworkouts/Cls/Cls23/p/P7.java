/*
 * Configures the Cl23Act step that sits between M6 and M7, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: rest before exercise 7 of 15, z52, 50 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40; M7
        // repeats index 7, these resources and this literal.
        step(7, true, 50, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // z49 is the title M6 passes to step, one step back.
        neighbours(M6.class, M7.class, R.string.z49);
    }
}
