/*
 * Sets up the exercise 5 screen of class 19 through three StepActivity calls, linking it between
 * rests P5 and P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: exercise 5 of 15, z81, 50 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The false flag and 50 seconds mark a work step. The z81 data repeats what rest P5
        // passes.
        step(5, false, 50, R.string.z81, R.string.Desc_z81, Gifs.z81, "RGWa4Ae7KJc");
        // z82 is exercise 6's title, the exercise reached through P6.
        neighbours(P5.class, P6.class, R.string.z82);
    }
}
