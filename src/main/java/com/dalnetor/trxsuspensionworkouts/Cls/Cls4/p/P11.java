/*
 * Rest step 11 of the Cl4Act routine. It sets itself up through StepActivity, linking M10 before
 * and M11 after, with true as the second argument to step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: rest before exercise 11 of 15, z88, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        // The true flag marks this as a rest step. Its exercise resources z88, Desc_z88 and
        // Gifs.z88 go together, with the value 40.
        step(11, true, 40, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // M10 and M11 are the Cl4Act exercise classes on either side of this rest, and z78 is
        // passed as the label resource.
        neighbours(M10.class, M11.class, R.string.z78);
    }
}
