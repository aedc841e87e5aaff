/*
 * Configures the Cl23Act step linked between P10 and P11, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: exercise 10 of 15, z64, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // false with 40 marks an M step, as opposed to the P steps, which pass true with 50.
        step(10, false, 40, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // z32 is the title that M11, the step after P11, passes to step.
        neighbours(P10.class, P11.class, R.string.z32);
    }
}
