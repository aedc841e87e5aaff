/*
 * Rest step of the Cl14Act routine, whose whole setup is the three inherited StepActivity calls
 * below.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: rest before exercise 6 of 15, z54, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Number 6 and the z54 ids match M6's step call, except for the true flag that marks P
        // classes.
        step(6, true, 40, R.string.z54, R.string.Desc_z54, Gifs.z54, "8ZT4m47m0bU");
        // Connects M5 to M6. z53 comes from M5's own step call, so the label names the preceding
        // exercise.
        neighbours(M5.class, M6.class, R.string.z53);
    }
}
