/*
 * Configures exercise step 11 of class 13. P11 before it carries identical step data apart from
 * the boolean, so an edit to this exercise must be repeated there.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: exercise 11 of 15, z101, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(11, false, 40, R.string.z101, R.string.Desc_z101, Gifs.z101, "zZxMxLtjVgI");
        // z102 is M12's step resource, and P12 lies between the two.
        neighbours(P11.class, P12.class, R.string.z102);
    }
}
