/*
 * Configures the last Cl16Act exercise step by constructor calls; it follows rest step P15 and has
 * no next step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl16Act: exercise 10 of 10, z15, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl16Act.class, DialogInfoClases16NoEquip::new, R.drawable.clases_16, 10, false);
        // z15 is also the third neighbours argument M9 passes.
        step(15, false, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // null and 0 fill the next-class and next-exercise slots.
        neighbours(P15.class, null, 0);
    }
}
