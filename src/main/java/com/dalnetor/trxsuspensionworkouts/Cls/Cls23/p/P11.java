/*
 * Configures the step before exercise 11 of the Cl23Act routine through constructor calls. Like
 * P12 to P15, P2 and P3, it passes the true flag and 50 to step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: rest before exercise 11 of 15, z32, 50 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        step(11, true, 50, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // P12 passes z32, this step's title, as its own third neighbours argument, so z64 here
        // follows the same slot one step earlier.
        neighbours(M10.class, M11.class, R.string.z64);
    }
}
