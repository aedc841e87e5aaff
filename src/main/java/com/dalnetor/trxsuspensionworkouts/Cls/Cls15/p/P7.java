/*
 * Rest step of the Cl15Act routine, configured only by three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: rest before exercise 7 of 15, z52, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // The z52 ids are the same ones that Cl14's P4 and M4 pass, here at position 7 of Cl15Act.
        step(7, true, 40, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // Between M6 and M7. z49 is the string id that P6 gives step, naming the preceding step.
        neighbours(M6.class, M7.class, R.string.z49);
    }
}
