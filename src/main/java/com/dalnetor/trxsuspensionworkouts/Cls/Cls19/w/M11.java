/*
 * Sets up the exercise 11 screen of class 19 through three StepActivity calls, linking it between
 * rests P11 and P12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: exercise 11 of 15, z02, 50 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The false flag and 50 seconds mark a work step. The z02 data is shared with the rest P11
        // that precedes it.
        step(11, false, 50, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // z03 is exercise 12's title, the exercise reached through P12.
        neighbours(P11.class, P12.class, R.string.z03);
    }
}
