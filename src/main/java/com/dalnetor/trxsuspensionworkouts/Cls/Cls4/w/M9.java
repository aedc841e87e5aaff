/*
 * Configures step 9 of the Cl4Act routine, the M step that precedes P10, using constructor calls
 * with fixed values.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: exercise 9 of 15, z70, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        step(9, false, 40, R.string.z70, R.string.Desc_z70, Gifs.z70, "loYlX3awwt0");
        // z78 is step 10's exercise, which M10 passes to step. P9, before this step, names z70
        // back.
        neighbours(P9.class, P10.class, R.string.z78);
    }
}
