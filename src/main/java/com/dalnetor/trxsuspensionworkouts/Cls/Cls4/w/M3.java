/*
 * Configures step 3 of the Cl4Act routine with false given to step, and with P3 and P4 as
 * neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: exercise 3 of 15, z37, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        step(3, false, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z39 names step 4's exercise. The z37 above is the id that M2 passes to its neighbours
        // call.
        neighbours(P3.class, P4.class, R.string.z39);
    }
}
