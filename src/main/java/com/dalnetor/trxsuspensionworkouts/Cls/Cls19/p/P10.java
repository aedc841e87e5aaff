/*
 * Sets up the rest screen before exercise 10 of class 19, wired between M9 and M10 by three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: rest before exercise 10 of 15, z90, 40 s. */
public class P10 extends StepActivity {

    public P10() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The true flag and 40 seconds mark a rest. It carries the same title, description, gif
        // and video key as M10, the exercise that follows.
        step(10, true, 40, R.string.z90, R.string.Desc_z90, Gifs.z90, "1N6IO0p89mQ");
        // z87 is M9's title: a rest step passes the exercise just finished, while the M steps pass
        // the next one.
        neighbours(M9.class, M10.class, R.string.z87);
    }
}
