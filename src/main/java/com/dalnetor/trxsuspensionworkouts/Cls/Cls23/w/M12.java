/*
 * Configures the Cl23Act step linked between P12 and P13, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: exercise 12 of 15, z17, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // false with 40 marks an M step, as opposed to the P steps, which pass true with 50.
        step(12, false, 40, R.string.z17, R.string.Desc_z17, Gifs.z17, "mDIeogZ8SYQ");
        // z23 is the title that M13, the step after P13, passes to step.
        neighbours(P12.class, P13.class, R.string.z23);
    }
}
