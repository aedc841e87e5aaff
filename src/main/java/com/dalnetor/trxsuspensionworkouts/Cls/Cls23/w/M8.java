/*
 * Configures the Cl23Act step linked between P8 and P9, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: exercise 8 of 15, z86, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // P8 passes the same index, resources and literal, but with true and 50 in place of false
        // and 40.
        step(8, false, 40, R.string.z86, R.string.Desc_z86, Gifs.z86, "ZcEpO65_OdU");
        // z88 is the title M9 passes, the step after P9.
        neighbours(P8.class, P9.class, R.string.z88);
    }
}
