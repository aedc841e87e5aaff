/*
 * Configures the Cl23Act step that sits between M7 and M8, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: rest before exercise 8 of 15, z86, 50 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40; M8
        // repeats index 8, these resources and this literal.
        step(8, true, 50, R.string.z86, R.string.Desc_z86, Gifs.z86, "ZcEpO65_OdU");
        // z52 is the title M7 passes to step, one step back.
        neighbours(M7.class, M8.class, R.string.z52);
    }
}
