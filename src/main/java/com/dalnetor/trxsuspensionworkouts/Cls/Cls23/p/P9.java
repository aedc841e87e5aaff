/*
 * Configures the Cl23Act step that sits between M8 and M9, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: rest before exercise 9 of 15, z88, 50 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40; M9
        // repeats index 9, these resources and this literal.
        step(9, true, 50, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // z86 is the title M8 passes to step, one step back.
        neighbours(M8.class, M9.class, R.string.z86);
    }
}
