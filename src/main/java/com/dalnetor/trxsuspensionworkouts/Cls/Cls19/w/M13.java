/*
 * Sets up the exercise 13 screen of class 19 through three StepActivity calls, linking it between
 * rests P13 and P14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: exercise 13 of 15, z08, 50 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The false flag and 50 seconds mark a work step. P13 passes the same z08 data with true
        // and 40.
        step(13, false, 50, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // z15 is exercise 14's title, the exercise reached through P14.
        neighbours(P13.class, P14.class, R.string.z15);
    }
}
