/*
 * Sets up an exercise step of the Cl18Act routine by calling three inherited StepActivity setters
 * from its constructor, placing it between P12 and P13.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: exercise 12 of 15, z03, 50 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        step(12, false, 50, R.string.z03, R.string.Desc_z03, Gifs.z03, "x08sjIS7Q-Y");
        // z08 is the exercise of both P13 and M13, which come next. P13 in turn passes this step's
        // z03 back as its own third neighbours argument.
        neighbours(P12.class, P13.class, R.string.z08);
    }
}
