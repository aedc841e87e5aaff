/*
 * Sets up the exercise 14 screen of class 19 through three StepActivity calls, linking it between
 * rests P14 and P15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: exercise 14 of 15, z15, 50 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The false flag and 50 seconds mark a work step. The z15 data matches the rest P14 before
        // it.
        step(14, false, 50, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z22 is the title of exercise 15 (M15), the last one, reached through P15.
        neighbours(P14.class, P15.class, R.string.z22);
    }
}
