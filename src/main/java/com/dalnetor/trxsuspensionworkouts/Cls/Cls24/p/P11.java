/*
 * Configures the Cl24Act step that sits between M10 and M11, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: rest before exercise 11 of 15, z88, 50 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40; M11
        // repeats index 11, these resources and this literal.
        step(11, true, 50, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // z80 is the title M10 passes to step, one step back.
        neighbours(M10.class, M11.class, R.string.z80);
    }
}
