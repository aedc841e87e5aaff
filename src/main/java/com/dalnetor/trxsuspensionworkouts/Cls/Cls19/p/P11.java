/*
 * Sets up the rest screen before exercise 11 of class 19, wired between M10 and M11 by three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: rest before exercise 11 of 15, z02, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The true flag and 40 seconds mark a rest. The z02 data repeats what M11, the exercise
        // after this rest, passes.
        step(11, true, 40, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // z90 is the title of M10, the exercise done just before this rest, matching the pattern
        // of the other rest steps.
        neighbours(M10.class, M11.class, R.string.z90);
    }
}
