/*
 * Builds the rest step between M1 and M2 in Cl7Act. Its step call repeats M2's arguments apart
 * from the true flag, so the two must change together.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: rest before exercise 2 of 10, z15, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(2, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z11 is M1's step string. Rest classes carry the string of the exercise just left here,
        // and exercise classes carry the one ahead.
        neighbours(M1.class, M2.class, R.string.z11);
    }
}
