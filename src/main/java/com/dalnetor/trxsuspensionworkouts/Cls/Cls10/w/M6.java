/*
 * Configures work step six of the ten-exercise Cl10Act routine, exercise z32 lasting 40 seconds,
 * placed after rest step P6 and before P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: exercise 6 of 10, z32, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(6, false, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // z34 looks ahead to M7's exercise, which P7 also previews, while the class references
        // keep the chain P6 → M6 → P7.
        neighbours(P6.class, P7.class, R.string.z34);
    }
}
