/*
 * Sets up the rest screen before exercise 13 of class 19, wired between M12 and M13 by three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: rest before exercise 13 of 15, z08, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The true flag and 40 seconds mark a rest. It carries the z08 exercise data that M13 then
        // runs for 50 seconds.
        step(13, true, 40, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // z03 is M12's title, so this rest passes the name of the exercise just completed.
        neighbours(M12.class, M13.class, R.string.z03);
    }
}
