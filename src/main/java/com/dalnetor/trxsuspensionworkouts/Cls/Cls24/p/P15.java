/*
 * Configures the Cl24Act step that sits between M14 and M15, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: rest before exercise 15 of 15, z105, 50 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40; index
        // 15 is the top of the range set by the count of 15.
        step(15, true, 50, R.string.z105, R.string.Desc_z105, Gifs.z105, "Yas0kF33MVE");
        // z101 is the title M14 passes to step, one step back.
        neighbours(M14.class, M15.class, R.string.z101);
    }
}
