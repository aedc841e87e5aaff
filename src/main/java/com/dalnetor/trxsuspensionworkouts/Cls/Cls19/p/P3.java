/*
 * Sets up the rest screen before exercise 3 of class 19, wired between M2 and M3 by three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: rest before exercise 3 of 15, z78, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The true flag and 40 seconds mark a rest. The z78 data repeats what M3 passes for the
        // exercise that follows.
        step(3, true, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z77 is M2's title, so this rest names the exercise before it.
        neighbours(M2.class, M3.class, R.string.z77);
    }
}
