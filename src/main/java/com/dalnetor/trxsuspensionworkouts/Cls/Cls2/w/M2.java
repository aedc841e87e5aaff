/*
 * Configures the step-2 exercise screen of Cl2Act from the constructor alone, calling routine,
 * step and neighbours on StepActivity in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: exercise 2 of 15, z15, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Same values as P2's step call, but with false in place of true.
        step(2, false, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // Sits between P2 and P3; z23 is the string M3 passes to its own step.
        neighbours(P2.class, P3.class, R.string.z23);
    }
}
