/*
 * Configures the Cl24Act step linked between P14 and P15, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: exercise 14 of 15, z101, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // P14 passes the same index, resources and literal, but with true and 50 in place of false
        // and 40.
        step(14, false, 40, R.string.z101, R.string.Desc_z101, Gifs.z101, "zZxMxLtjVgI");
        // z105 is the title that P15, the next step, passes to step.
        neighbours(P14.class, P15.class, R.string.z105);
    }
}
