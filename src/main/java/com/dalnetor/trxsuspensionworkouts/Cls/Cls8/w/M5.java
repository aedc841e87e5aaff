/*
 * Sets up one exercise step of the Cl8Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.DialogInfoClases8NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl8Act: exercise 5 of 10, z39, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl8Act.class, DialogInfoClases8NoEquip::new, R.drawable.clases_08, 10, false);
        // Matches the step call in P5 except for the second argument, which is false here and true
        // in P5.
        step(5, false, 40, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // Links back to P5 and on to P6; z43 is the title P6 passes to its step.
        neighbours(P5.class, P6.class, R.string.z43);
    }
}
