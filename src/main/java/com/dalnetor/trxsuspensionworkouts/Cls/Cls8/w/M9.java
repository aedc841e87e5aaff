/*
 * Sets up one exercise step of the Cl8Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.DialogInfoClases8NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl8Act: exercise 9 of 10, z75, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl8Act.class, DialogInfoClases8NoEquip::new, R.drawable.clases_08, 10, false);
        // Matches the step call in P9 except for the second argument, which is false here and true
        // in P9.
        step(9, false, 40, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // Links back to P9 and forward to P15, skipping any P10; z99 is the title M15 gives its
        // step.
        neighbours(P9.class, P15.class, R.string.z99);
    }
}
