/*
 * Sets up an exercise step of the Cl18Act routine by calling three inherited StepActivity setters
 * from its constructor, placing it between P11 and P12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: exercise 11 of 15, z02, 50 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        step(11, false, 50, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // z03 is the exercise of both P12 and M12, which come next. P12 in turn passes this step's
        // z02 back as its own third neighbours argument.
        neighbours(P11.class, P12.class, R.string.z03);
    }
}
