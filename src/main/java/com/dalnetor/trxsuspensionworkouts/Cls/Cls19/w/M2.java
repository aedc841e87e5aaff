/*
 * Sets up the exercise 2 screen of class 19 through three StepActivity calls, linking it between
 * rests P2 and P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: exercise 2 of 15, z77, 50 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The false flag and 50 seconds mark a work step. The z77 data is shared with P2, the rest
        // before it.
        step(2, false, 50, R.string.z77, R.string.Desc_z77, Gifs.z77, "1uZfCPPS5Hk");
        // z78 is exercise 3's title (M3), so work steps pass the upcoming exercise's name.
        neighbours(P2.class, P3.class, R.string.z78);
    }
}
