/*
 * Declares the step-14 pause screen of Cl20Act, configured by routine, step and neighbours calls
 * on StepActivity, made in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: rest before exercise 14 of 15, z46, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        // Step 14 takes z46, the pause flag true, and the same 40 used by every step here.
        step(14, true, 40, R.string.z46, R.string.Desc_z46, Gifs.z46, "udBYUk9Hyro");
        // Links M13 before and M14 after; z45 is P13's own step string.
        neighbours(M13.class, M14.class, R.string.z45);
    }
}
