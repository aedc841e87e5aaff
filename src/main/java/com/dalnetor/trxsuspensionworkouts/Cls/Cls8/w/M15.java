/*
 * Sets up the last exercise step of the Cl8Act routine through three inherited StepActivity calls
 * in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.DialogInfoClases8NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl8Act: exercise 10 of 10, z99, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl8Act.class, DialogInfoClases8NoEquip::new, R.drawable.clases_08, 10, false);
        // Uses the z99 title, which M9 passes as the third argument of its neighbours call.
        step(15, false, 40, R.string.z99, R.string.Desc_z99, Gifs.z99, "eEH107-AsGI");
        // Passes null for the next class and 0 where other classes pass a string resource; M9 also
        // links forward to P15.
        neighbours(P15.class, null, 0);
    }
}
