/*
 * Sets up the exercise 7 screen of class 19 through three StepActivity calls, linking it between
 * rests P7 and P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: exercise 7 of 15, z84, 50 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The false flag and 50 seconds mark a work step. The z84 data is shared with P7, the rest
        // before it.
        step(7, false, 50, R.string.z84, R.string.Desc_z84, Gifs.z84, "e84sxfF4Uv0");
        // z85 is exercise 8's title, the exercise reached through P8.
        neighbours(P7.class, P8.class, R.string.z85);
    }
}
