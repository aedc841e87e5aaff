/*
 * Builds the rest step between M1 and M2 in Cl8Act. Its routine call matches the other Cl8Act step
 * classes, and only the step and neighbours values differ.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.DialogInfoClases8NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl8Act: rest before exercise 2 of 10, z15, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl8Act.class, DialogInfoClases8NoEquip::new, R.drawable.clases_08, 10, false);
        step(2, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // In the Cl6Act and Cl7Act rest classes this slot holds the preceding exercise's step
        // string. Here that value is z11, with M1 as the previous class.
        neighbours(M1.class, M2.class, R.string.z11);
    }
}
