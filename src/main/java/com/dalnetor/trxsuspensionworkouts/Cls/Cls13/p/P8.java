/*
 * Configures the step between M7 and M8 of class 13. Step data equals M8's (index 8, z61, 40),
 * apart from step's second argument being true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: rest before exercise 8 of 15, z61, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(8, true, 40, R.string.z61, R.string.Desc_z61, Gifs.z61, "KM56YRZ-RJ8");
        // The label z60 is M7's step resource. Reordering exercises requires updating this label
        // along with the class links.
        neighbours(M7.class, M8.class, R.string.z60);
    }
}
