/*
 * Configures the step before exercise 14 of Cl22Act. It copies M14's title, description, gif and
 * string into its step call, but passes true and 50 rather than false and 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: rest before exercise 14 of 15, z77, 50 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(14, true, 50, R.string.z77, R.string.Desc_z77, Gifs.z77, "1uZfCPPS5Hk");
        // R.string.z76 is the title M13 uses, the exercise before this step, unlike the M classes,
        // which name the upcoming exercise.
        neighbours(M13.class, M14.class, R.string.z76);
    }
}
