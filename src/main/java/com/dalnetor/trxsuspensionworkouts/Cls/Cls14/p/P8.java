/*
 * Rest step of the Cl14Act routine, configured only through three inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: rest before exercise 8 of 15, z61, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Repeats M8's step call, with number 8 and the z61 ids, but sets the flag to true.
        step(8, true, 40, R.string.z61, R.string.Desc_z61, Gifs.z61, "KM56YRZ-RJ8");
        // Links M7 to M8. z60 is the string id M7 gives step, so the label names the preceding
        // exercise.
        neighbours(M7.class, M8.class, R.string.z60);
    }
}
