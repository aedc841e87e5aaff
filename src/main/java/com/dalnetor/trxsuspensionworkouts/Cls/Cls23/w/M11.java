/*
 * Configures the Cl23Act step linked between P11 and P12, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: exercise 11 of 15, z32, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // false with 40 marks an M step, as opposed to the P steps, which pass true with 50.
        step(11, false, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // z17 is the title that M12, the step after P12, passes to step.
        neighbours(P11.class, P12.class, R.string.z17);
    }
}
