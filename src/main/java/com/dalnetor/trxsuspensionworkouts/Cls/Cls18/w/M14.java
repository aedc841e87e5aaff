/*
 * Sets up an exercise step of the Cl18Act routine by calling three inherited StepActivity setters
 * from its constructor, placing it between P14 and P15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: exercise 14 of 15, z15, 50 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        step(14, false, 50, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z22 is the exercise of both P15 and M15, which come next. P15 in turn passes this step's
        // z15 back as its own third neighbours argument.
        neighbours(P14.class, P15.class, R.string.z22);
    }
}
