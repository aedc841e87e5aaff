/*
 * Configures step 12 of the 15-step Cl4Act routine as a P step, one whose step call gets true, by
 * calling routine, step and neighbours with constants in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: rest before exercise 12 of 15, z93, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        step(12, true, 40, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // M11 comes before and M12 after. z88 is the exercise M11 runs, since each P step names
        // the exercise of the step before it.
        neighbours(M11.class, M12.class, R.string.z88);
    }
}
