/*
 * Sets up the exercise 3 screen of class 19 through three StepActivity calls, linking it between
 * rests P3 and P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: exercise 3 of 15, z78, 50 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The false flag and 50 seconds mark a work step. The z78 data must match P3 and Cl19Act's
        // third entry.
        step(3, false, 50, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z79 is exercise 4's title, the exercise reached through P4.
        neighbours(P3.class, P4.class, R.string.z79);
    }
}
