/*
 * Sets up the exercise 8 screen of class 19 through three StepActivity calls, linking it between
 * rests P8 and P9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: exercise 8 of 15, z85, 50 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The false flag and 50 seconds mark a work step. P8 passes the same z85 data with true
        // and 40.
        step(8, false, 50, R.string.z85, R.string.Desc_z85, Gifs.z85, "zVGzY3E61rs");
        // z87 is exercise 9's title (M9), the next exercise after rest P9.
        neighbours(P8.class, P9.class, R.string.z87);
    }
}
