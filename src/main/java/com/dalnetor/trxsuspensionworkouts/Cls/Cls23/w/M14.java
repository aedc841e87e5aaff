/*
 * Configures the Cl23Act step linked between P14 and P15, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: exercise 14 of 15, z20, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // false with 40 marks an M step, as opposed to the P steps, which pass true with 50.
        step(14, false, 40, R.string.z20, R.string.Desc_z20, Gifs.z20, "cGd6TOb4q1I");
        // z45 is the title that M15, the step after P15, passes to step.
        neighbours(P14.class, P15.class, R.string.z45);
    }
}
