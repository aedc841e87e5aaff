/*
 * Configures the Cl24Act step that sits between M11 and M12, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: rest before exercise 12 of 15, z89, 50 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40; M12
        // repeats index 12, these resources and this literal.
        step(12, true, 50, R.string.z89, R.string.Desc_z89, Gifs.z89, "io7QFa_4zgk");
        // z88 is the title M11 passes to step, one step back.
        neighbours(M11.class, M12.class, R.string.z88);
    }
}
