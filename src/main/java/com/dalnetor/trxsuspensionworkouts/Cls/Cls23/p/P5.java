/*
 * Configures the Cl23Act step that sits between M4 and M5, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: rest before exercise 5 of 15, z43, 50 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40; M5
        // repeats index 5, these resources and this literal.
        step(5, true, 50, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z39 is the title M4 passes to step, one step back.
        neighbours(M4.class, M5.class, R.string.z39);
    }
}
