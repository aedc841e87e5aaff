/*
 * Sets up the rest screen before exercise 7 of class 19, wired between M6 and M7 by three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: rest before exercise 7 of 15, z84, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The true flag and 40 seconds mark a rest. Its z84 data is the same set M7 passes for the
        // exercise itself.
        step(7, true, 40, R.string.z84, R.string.Desc_z84, Gifs.z84, "e84sxfF4Uv0");
        // z82 is M6's title, so the third argument names the exercise just done.
        neighbours(M6.class, M7.class, R.string.z82);
    }
}
