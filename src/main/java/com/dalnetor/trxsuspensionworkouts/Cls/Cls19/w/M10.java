/*
 * Sets up the exercise 10 screen of class 19 through three StepActivity calls, linking it between
 * rests P10 and P11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: exercise 10 of 15, z90, 50 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The false flag and 50 seconds mark a work step. P10, just before it, passes the same z90
        // data with true and 40.
        step(10, false, 50, R.string.z90, R.string.Desc_z90, Gifs.z90, "1N6IO0p89mQ");
        // z02 is exercise 11's title (M11), so a work step passes the name of the exercise after
        // the next rest.
        neighbours(P10.class, P11.class, R.string.z02);
    }
}
