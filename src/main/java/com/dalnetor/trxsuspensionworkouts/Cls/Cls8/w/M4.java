/*
 * Sets up one exercise step of the Cl8Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.DialogInfoClases8NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl8Act: exercise 4 of 10, z38, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl8Act.class, DialogInfoClases8NoEquip::new, R.drawable.clases_08, 10, false);
        // Passes false as the second argument, where the following rest class P5 passes true with
        // the same time of 40.
        step(4, false, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // Links back to P4 and on to P5; z39 is the title P5 passes to its step.
        neighbours(P4.class, P5.class, R.string.z39);
    }
}
