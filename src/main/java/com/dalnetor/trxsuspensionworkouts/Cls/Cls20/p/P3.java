/*
 * Builds the step-3 pause screen of Cl20Act, supplying fixed values to StepActivity through three
 * calls made in order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: rest before exercise 3 of 15, z06, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        // Step 3 takes the z06 resources with the pause flag set to true.
        step(3, true, 40, R.string.z06, R.string.Desc_z06, Gifs.z06, "setxD5B4_Sk");
        // Sits between M2 and M3; z05 matches P2's step string.
        neighbours(M2.class, M3.class, R.string.z05);
    }
}
