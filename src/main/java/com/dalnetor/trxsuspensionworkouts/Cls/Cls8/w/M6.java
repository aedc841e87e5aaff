/*
 * Sets up one exercise step of the Cl8Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.DialogInfoClases8NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl8Act: exercise 6 of 10, z43, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl8Act.class, DialogInfoClases8NoEquip::new, R.drawable.clases_08, 10, false);
        // Matches the step call in P6 except for the second argument, which is false here and true
        // in P6.
        step(6, false, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // Links back to P6 and on to P7; z49 is the title P7 passes to its step.
        neighbours(P6.class, P7.class, R.string.z49);
    }
}
