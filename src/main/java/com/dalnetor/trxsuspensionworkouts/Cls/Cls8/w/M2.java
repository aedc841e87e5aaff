/*
 * Sets up one exercise step of the Cl8Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.DialogInfoClases8NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl8Act: exercise 2 of 10, z15, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl8Act.class, DialogInfoClases8NoEquip::new, R.drawable.clases_08, 10, false);
        // Passes false as the second argument, where rest classes such as P5 pass true; the time
        // of 40 matches theirs.
        step(2, false, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // Links back to P2 and on to P3; z32 is the title that M3 gives its step.
        neighbours(P2.class, P3.class, R.string.z32);
    }
}
