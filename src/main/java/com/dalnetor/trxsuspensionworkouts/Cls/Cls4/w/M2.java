/*
 * Sets up step 2 of Cl4Act, the M step between P2 and P3, from constant constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: exercise 2 of 15, z28, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        step(2, false, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // z37 is step 3's exercise, the one P3 and M3 pass to step. The step call above reuses
        // z28, which P2 passes as well.
        neighbours(P2.class, P3.class, R.string.z37);
    }
}
