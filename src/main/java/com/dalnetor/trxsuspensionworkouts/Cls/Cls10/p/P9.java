/*
 * Sets up the rest step ahead of exercise nine of Cl10Act, previewing z42 for 40 seconds with the
 * same resources and string literal M9 passes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: rest before exercise 9 of 10, z42, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(9, true, 40, R.string.z42, R.string.Desc_z42, Gifs.z42, "KM56YRZ-RJ8");
        // M8's exercise z41 is the title here, and M9 follows, continuing the alternating work and
        // rest chain of this routine.
        neighbours(M8.class, M9.class, R.string.z41);
    }
}
