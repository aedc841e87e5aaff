/*
 * Sets up one rest step of the Cl8Act routine through three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.DialogInfoClases8NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl8Act: rest before exercise 8 of 10, z74, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl8Act.class, DialogInfoClases8NoEquip::new, R.drawable.clases_08, 10, false);
        // Matches the step call in M8 except for the second argument, which is true here and false
        // in M8.
        step(8, true, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // Links back to M7 and on to M8; z49 is the title M7 passes to its own step call.
        neighbours(M7.class, M8.class, R.string.z49);
    }
}
