/*
 * Sets up one rest step of the Cl8Act routine through three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.DialogInfoClases8NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl8Act: rest before exercise 9 of 10, z75, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl8Act.class, DialogInfoClases8NoEquip::new, R.drawable.clases_08, 10, false);
        // Matches the step call in M9 except for the second argument, which is true here and false
        // in M9.
        step(9, true, 40, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // Links back to M8 and on to M9; z74 is the title M8 passes to its own step call.
        neighbours(M8.class, M9.class, R.string.z74);
    }
}
