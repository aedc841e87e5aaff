/*
 * Sets up an exercise step of the Cl17Act routine by calling three inherited StepActivity setters
 * from its constructor, placing it between P4 and P5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.Cl17Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.DialogInfoClases17NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl17Act: exercise 4 of 10, z70, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl17Act.class, DialogInfoClases17NoEquip::new, R.drawable.clases_17, 10, false);
        step(4, false, 40, R.string.z70, R.string.Desc_z70, Gifs.z70, "loYlX3awwt0");
        // z63 is the exercise of both P5 and M5, which come next. P5 in turn passes this step's
        // z70 back as its own third neighbours argument.
        neighbours(P4.class, P5.class, R.string.z63);
    }
}
