/*
 * Configures the Cl23Act step linked between P2 and P3, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: exercise 2 of 15, z33, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // false with 40 marks an M step, as opposed to the P steps, which pass true with 50.
        step(2, false, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // z38 is the title that M3, the step after P3, passes to step.
        neighbours(P2.class, P3.class, R.string.z38);
    }
}
