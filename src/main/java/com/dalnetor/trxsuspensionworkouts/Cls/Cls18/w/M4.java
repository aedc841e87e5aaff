/*
 * Sets up an exercise step of the Cl18Act routine by calling three inherited StepActivity setters
 * from its constructor, placing it between P4 and P5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: exercise 4 of 15, z79, 50 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        step(4, false, 50, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // z81 is the exercise of both P5 and M5, which come next. P5 in turn passes this step's
        // z79 back as its own third neighbours argument.
        neighbours(P4.class, P5.class, R.string.z81);
    }
}
