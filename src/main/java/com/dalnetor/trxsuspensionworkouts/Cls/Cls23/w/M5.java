/*
 * Configures the Cl23Act step linked between P5 and P6, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: exercise 5 of 15, z43, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // P5 passes the same index, resources and literal, but with true and 50 in place of false
        // and 40.
        step(5, false, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z49 is the title M6 passes, the step after P6.
        neighbours(P5.class, P6.class, R.string.z49);
    }
}
