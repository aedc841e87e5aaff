/*
 * Sets up an exercise step of the Cl18Act routine by calling three inherited StepActivity setters
 * from its constructor, placing it between P3 and P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: exercise 3 of 15, z78, 50 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        step(3, false, 50, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z79 is the exercise of both P4 and M4, which come next. P4 in turn passes this step's
        // z78 back as its own third neighbours argument.
        neighbours(P3.class, P4.class, R.string.z79);
    }
}
