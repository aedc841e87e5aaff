/*
 * Sets up the first rest screen of class 19, before exercise 2, wired between M1 and M2 by three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: rest before exercise 2 of 15, z77, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The true flag and 40 seconds mark a rest. Rests start at step 2 because M1 links
        // straight to P2 with no rest before it.
        step(2, true, 40, R.string.z77, R.string.Desc_z77, Gifs.z77, "1uZfCPPS5Hk");
        // z76 is M1's title: the exercise just done, which rest steps pass as the third argument.
        neighbours(M1.class, M2.class, R.string.z76);
    }
}
