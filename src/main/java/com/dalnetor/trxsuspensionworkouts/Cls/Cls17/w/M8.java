/*
 * Sets up an exercise step of the Cl17Act routine by calling three inherited StepActivity setters
 * from its constructor, placing it between P8 and P9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.Cl17Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.DialogInfoClases17NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl17Act: exercise 8 of 10, z43, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl17Act.class, DialogInfoClases17NoEquip::new, R.drawable.clases_17, 10, false);
        step(8, false, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z38 is the exercise of both P9 and M9, which come next. P9 in turn passes this step's
        // z43 back as its own third neighbours argument.
        neighbours(P8.class, P9.class, R.string.z38);
    }
}
