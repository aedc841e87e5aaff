/*
 * Configures the Cl24Act step that sits between M12 and M13, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: rest before exercise 13 of 15, z91, 50 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40; M13
        // repeats index 13, these resources and this literal.
        step(13, true, 50, R.string.z91, R.string.Desc_z91, Gifs.z91, "z53Hkzkpvic");
        // z89 is the title M12 passes to step, one step back.
        neighbours(M12.class, M13.class, R.string.z89);
    }
}
