/*
 * Sets up the rest screen before exercise 6 of class 19, wired between M5 and M6 by three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: rest before exercise 6 of 15, z82, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The true flag and 40 seconds mark a rest. The z82 values must match M6 and the sixth
        // Cl19Act entry.
        step(6, true, 40, R.string.z82, R.string.Desc_z82, Gifs.z82, "4uAg63GuC1I");
        // z81 is M5's title: the exercise completed right before this rest.
        neighbours(M5.class, M6.class, R.string.z81);
    }
}
