/*
 * Sets up the exercise 9 screen of class 19 through three StepActivity calls, linking it between
 * rests P9 and P10.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: exercise 9 of 15, z87, 50 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The false flag and 50 seconds mark a work step. The z87 data must stay equal to P9's and
        // Cl19Act's ninth entry.
        step(9, false, 50, R.string.z87, R.string.Desc_z87, Gifs.z87, "C3TrNDt-qIY");
        // z90 is exercise 10's title (M10), reached through P10.
        neighbours(P9.class, P10.class, R.string.z90);
    }
}
