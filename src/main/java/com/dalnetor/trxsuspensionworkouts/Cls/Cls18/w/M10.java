/*
 * Sets up an exercise step of the Cl18Act routine by calling three inherited StepActivity setters
 * from its constructor, placing it between P10 and P11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: exercise 10 of 15, z90, 50 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        step(10, false, 50, R.string.z90, R.string.Desc_z90, Gifs.z90, "1N6IO0p89mQ");
        // z02 is the exercise of both P11 and M11, which come next. P11 in turn passes this step's
        // z90 back as its own third neighbours argument.
        neighbours(P10.class, P11.class, R.string.z02);
    }
}
