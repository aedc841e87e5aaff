/*
 * Configures the Cl24Act step that sits between M13 and M14, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: rest before exercise 14 of 15, z101, 50 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40; M14
        // repeats index 14, these resources and this literal.
        step(14, true, 50, R.string.z101, R.string.Desc_z101, Gifs.z101, "zZxMxLtjVgI");
        // z91 is the title M13 passes to step, one step back.
        neighbours(M13.class, M14.class, R.string.z91);
    }
}
