/*
 * Configures the last step of class 13. Among the class-13 steps, it is the only one whose
 * neighbours call gives no successor, and its index 15 equals routine's count.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: exercise 15 of 15, z105, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(15, false, 40, R.string.z105, R.string.Desc_z105, Gifs.z105, "Yas0kF33MVE");
        // A null next class and a 0 label close the chain, mirroring the null previous class that
        // M1 passes.
        neighbours(P15.class, null, 0);
    }
}
