/*
 * Sets up one exercise step of the Cl8Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.DialogInfoClases8NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl8Act: exercise 3 of 10, z32, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl8Act.class, DialogInfoClases8NoEquip::new, R.drawable.clases_08, 10, false);
        // Passes false as the second argument, where rest classes such as P5 pass true; the time
        // of 40 matches theirs.
        step(3, false, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // Links back to P3 and on to P4; z38 is the title that M4 gives its step.
        neighbours(P3.class, P4.class, R.string.z38);
    }
}
