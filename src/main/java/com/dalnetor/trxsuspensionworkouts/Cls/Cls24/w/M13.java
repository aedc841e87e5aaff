/*
 * Configures the Cl24Act step linked between P13 and P14, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: exercise 13 of 15, z91, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // P13 passes the same index, resources and literal, but with true and 50 in place of false
        // and 40.
        step(13, false, 40, R.string.z91, R.string.Desc_z91, Gifs.z91, "z53Hkzkpvic");
        // z101 is the title M14 passes, the step after P14.
        neighbours(P13.class, P14.class, R.string.z101);
    }
}
