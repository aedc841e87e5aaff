/*
 * Configures the last step before the final exercise of class 13. Index 15 equals the count of 15
 * given to routine, so this is the highest index a P step reaches.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: rest before exercise 15 of 15, z105, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(15, true, 40, R.string.z105, R.string.Desc_z105, Gifs.z105, "Yas0kF33MVE");
        // Links M14 to M15. z104 is M14's resource, while M15 itself ends the chain with a null
        // successor.
        neighbours(M14.class, M15.class, R.string.z104);
    }
}
