/*
 * Configures the step shown before exercise 11 of Cl22Act. It passes M11's title, description, gif
 * and string, but with true and 50 where M11 has false and 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: rest before exercise 11 of 15, z72, 50 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(11, true, 50, R.string.z72, R.string.Desc_z72, Gifs.z72, "WG-n88Uwyls");
        // R.string.z71 is the title of M10, the exercise just before, whereas the M classes put
        // the next title here.
        neighbours(M10.class, M11.class, R.string.z71);
    }
}
