/*
 * Defines the rest step of Cl10Act placed between M2 and M3, showing exercise z15 with its
 * description, animation and string literal, the same values M3 uses.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: rest before exercise 3 of 10, z15, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(3, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z07 names the exercise of M2, the step just left; the upcoming z15 already appears
        // through step() above in this constructor.
        neighbours(M2.class, M3.class, R.string.z07);
    }
}
