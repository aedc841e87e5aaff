/*
 * Sets up an exercise step of the Cl17Act routine by calling three inherited StepActivity setters
 * from its constructor, placing it between P6 and P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.Cl17Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.DialogInfoClases17NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl17Act: exercise 6 of 10, z56, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl17Act.class, DialogInfoClases17NoEquip::new, R.drawable.clases_17, 10, false);
        step(6, false, 40, R.string.z56, R.string.Desc_z56, Gifs.z56, "PefclAK8zFk");
        // z53 is the exercise of both P7 and M7, which come next. P7 in turn passes this step's
        // z56 back as its own third neighbours argument.
        neighbours(P6.class, P7.class, R.string.z53);
    }
}
