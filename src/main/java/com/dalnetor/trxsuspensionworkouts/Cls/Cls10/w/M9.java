/*
 * Configures exercise nine of Cl10Act, z42 for 40 seconds; its successor is P15, not a P10, so the
 * chain continues to M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: exercise 9 of 10, z42, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(9, false, 40, R.string.z42, R.string.Desc_z42, Gifs.z42, "KM56YRZ-RJ8");
        // Next rest step P15 leads to M15, whose exercise is z43, the title given here; previous
        // is P9.
        neighbours(P9.class, P15.class, R.string.z43);
    }
}
