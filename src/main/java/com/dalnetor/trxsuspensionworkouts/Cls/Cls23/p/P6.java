/*
 * Configures the Cl23Act step that sits between M5 and M6, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: rest before exercise 6 of 15, z49, 50 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40; M6
        // repeats index 6, these resources and this literal.
        step(6, true, 50, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z43 is the title M5 passes to step, one step back.
        neighbours(M5.class, M6.class, R.string.z43);
    }
}
