/*
 * Configures the step between M9 and M10 of class 14. It passes Cl14Act, DialogInfoClases14NoEquip
 * and clases_14 to routine in place of the class-13 values used by class 13's steps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: rest before exercise 10 of 15, z100, 40 s. */
public class P10 extends StepActivity {

    public P10() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        step(10, true, 40, R.string.z100, R.string.Desc_z100, Gifs.z100, "v_vhmbfQRcE");
        // z93 is the ninth entry in Cl14Act's list, the exercise of the M9 this step links back
        // to.
        neighbours(M9.class, M10.class, R.string.z93);
    }
}
