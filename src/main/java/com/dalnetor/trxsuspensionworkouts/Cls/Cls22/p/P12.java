/*
 * Configures the step before exercise 12 of Cl22Act. Its step arguments repeat M12's title,
 * description, gif and string, with true and 50 in place of false and 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: rest before exercise 12 of 15, z74, 50 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(12, true, 50, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // R.string.z72 is M11's step title, the exercise that precedes this step; the M classes
        // pass the following title instead.
        neighbours(M11.class, M12.class, R.string.z72);
    }
}
