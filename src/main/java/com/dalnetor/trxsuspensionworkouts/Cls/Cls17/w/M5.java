/*
 * Sets up an exercise step of the Cl17Act routine by calling three inherited StepActivity setters
 * from its constructor, placing it between P5 and P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.Cl17Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.DialogInfoClases17NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl17Act: exercise 5 of 10, z63, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl17Act.class, DialogInfoClases17NoEquip::new, R.drawable.clases_17, 10, false);
        step(5, false, 40, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // z56 is the exercise of both P6 and M6, which come next. P6 in turn passes this step's
        // z63 back as its own third neighbours argument.
        neighbours(P5.class, P6.class, R.string.z56);
    }
}
