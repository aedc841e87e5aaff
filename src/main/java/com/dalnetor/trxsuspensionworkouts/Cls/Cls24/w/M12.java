/*
 * Configures the Cl24Act step linked between P12 and P13, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: exercise 12 of 15, z89, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // P12 passes the same index, resources and literal, but with true and 50 in place of false
        // and 40.
        step(12, false, 40, R.string.z89, R.string.Desc_z89, Gifs.z89, "io7QFa_4zgk");
        // z91 is the title M13 passes, the step after P13.
        neighbours(P12.class, P13.class, R.string.z91);
    }
}
