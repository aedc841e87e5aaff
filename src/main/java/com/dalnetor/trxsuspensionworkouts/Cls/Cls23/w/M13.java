/*
 * Configures the Cl23Act step linked between P13 and P14, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: exercise 13 of 15, z23, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // false with 40 marks an M step, as opposed to the P steps, which pass true with 50.
        step(13, false, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // z20 is the title that M14, the step after P14, passes to step.
        neighbours(P13.class, P14.class, R.string.z20);
    }
}
