/*
 * Configures the Cl24Act step linked between P10 and P11, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: exercise 10 of 15, z80, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // false with 40 marks an M step, as opposed to the P steps, which pass true with 50.
        step(10, false, 40, R.string.z80, R.string.Desc_z80, Gifs.z80, "ua4CCDebjy0");
        // z88 is the title that M11, the step after P11, passes to step.
        neighbours(P10.class, P11.class, R.string.z88);
    }
}
