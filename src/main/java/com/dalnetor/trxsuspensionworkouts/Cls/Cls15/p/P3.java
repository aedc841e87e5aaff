/*
 * Rest step of the Cl15Act routine, configured only by three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: rest before exercise 3 of 15, z38, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // The same z38 ids appear again in P15's step call at position 15.
        step(3, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // Between M2 and M3. z33 is the string id that P2 gives step, naming the preceding step.
        neighbours(M2.class, M3.class, R.string.z33);
    }
}
