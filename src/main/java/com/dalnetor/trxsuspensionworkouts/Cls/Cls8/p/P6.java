/*
 * Sets up one rest step of the Cl8Act routine through three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.DialogInfoClases8NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl8Act: rest before exercise 6 of 10, z43, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl8Act.class, DialogInfoClases8NoEquip::new, R.drawable.clases_08, 10, false);
        // Matches the step call in M6 except for the second argument, which is true here and false
        // in M6.
        step(6, true, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // Links back to M5 and on to M6; z39 is the title M5 passes to its own step call.
        neighbours(M5.class, M6.class, R.string.z39);
    }
}
