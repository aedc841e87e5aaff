/*
 * Sets up the rest screen before exercise 4 of class 19, wired between M3 and M4 by three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: rest before exercise 4 of 15, z79, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The true flag and 40 seconds mark a rest. It shares the z79 title, description, gif and
        // video key with M4.
        step(4, true, 40, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // z78 is M3's title: the exercise just finished, not the upcoming z79.
        neighbours(M3.class, M4.class, R.string.z78);
    }
}
