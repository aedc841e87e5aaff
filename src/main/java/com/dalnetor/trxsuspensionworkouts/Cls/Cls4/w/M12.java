/*
 * Sets up step 12 of the Cl4Act routine, the M step following P12, using fixed values in three
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: exercise 12 of 15, z93, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        // The duration 40 and every id match P12's step call; only the second argument differs,
        // which is false here.
        step(12, false, 40, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        neighbours(P12.class, P13.class, R.string.z95);
    }
}
