/*
 * Sets up the rest screen before exercise 8 of class 19, wired between M7 and M8 by three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: rest before exercise 8 of 15, z85, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The true flag and 40 seconds mark a rest. The z85 title, description, gif and video key
        // repeat M8's arguments.
        step(8, true, 40, R.string.z85, R.string.Desc_z85, Gifs.z85, "zVGzY3E61rs");
        // z84 is M7's title: rest steps pass the preceding exercise's name.
        neighbours(M7.class, M8.class, R.string.z84);
    }
}
