/*
 * Configures the Cl23Act step linked between P9 and P10, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: exercise 9 of 15, z88, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // P9 passes the same index, resources and literal, but with true and 50 in place of false
        // and 40.
        step(9, false, 40, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // z64 is the title M10 passes, the step after P10.
        neighbours(P9.class, P10.class, R.string.z64);
    }
}
