/*
 * Builds step 13 of Cl4Act, a P step whose step call passes true, from three StepActivity calls
 * made in the constructor with fixed values.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: rest before exercise 13 of 15, z95, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        step(13, true, 40, R.string.z95, R.string.Desc_z95, Gifs.z95, "GvXwMoOGGiE");
        // M12 precedes and M13 follows. z93 repeats the exercise M12 runs, while the step call
        // above reuses M13's ids and string literal.
        neighbours(M12.class, M13.class, R.string.z93);
    }
}
