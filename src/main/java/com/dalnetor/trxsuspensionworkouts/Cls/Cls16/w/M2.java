/*
 * Configures a Cl16Act exercise step through constructor calls, linking back to P2 and forward to
 * P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl16Act: exercise 2 of 10, z79, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl16Act.class, DialogInfoClases16NoEquip::new, R.drawable.clases_16, 10, false);
        // The same values, with true, appear in rest step P2's step call.
        step(2, false, 40, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // z74 is M3's exercise string, the exercise after P3.
        neighbours(P2.class, P3.class, R.string.z74);
    }
}
