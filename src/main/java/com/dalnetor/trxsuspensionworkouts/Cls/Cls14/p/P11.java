/*
 * Configures the step between M10 and M11 of class 14. Index 11 and z101 match the eleventh
 * ejercicio entry in Cl14Act.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: rest before exercise 11 of 15, z101, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        step(11, true, 40, R.string.z101, R.string.Desc_z101, Gifs.z101, "zZxMxLtjVgI");
        // z100 is the tenth entry in Cl14Act's list, so the label names the exercise just left,
        // the same rule class 13's P steps follow.
        neighbours(M10.class, M11.class, R.string.z100);
    }
}
