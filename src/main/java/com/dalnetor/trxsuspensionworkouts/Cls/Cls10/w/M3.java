/*
 * Configures exercise three, z15, of the ten-step Cl10Act routine; step() values match those of P3
 * except that false marks work instead of rest.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: exercise 3 of 10, z15, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(3, false, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // Previous is P3 and next is P4; z19 equals the exercise passed to step() in M4, the
        // following work step.
        neighbours(P3.class, P4.class, R.string.z19);
    }
}
