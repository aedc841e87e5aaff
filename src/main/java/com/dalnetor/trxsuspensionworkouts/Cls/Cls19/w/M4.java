/*
 * Sets up the exercise 4 screen of class 19 through three StepActivity calls, linking it between
 * rests P4 and P5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: exercise 4 of 15, z79, 50 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The false flag and 50 seconds mark a work step. P4 passes the same z79 data with true
        // and 40.
        step(4, false, 50, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // z81 is exercise 5's title (M5), the next exercise after rest P5.
        neighbours(P4.class, P5.class, R.string.z81);
    }
}
