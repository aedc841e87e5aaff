/*
 * Sets up a rest step of the Cl17Act routine by calling three inherited StepActivity setters from
 * its constructor, placing it between M8 and M9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.Cl17Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.DialogInfoClases17NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl17Act: rest before exercise 9 of 10, z38, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl17Act.class, DialogInfoClases17NoEquip::new, R.drawable.clases_17, 10, false);
        // The arguments match M9's step call except for true in place of false. The z43 passed to
        // neighbours below is M8's exercise, the step just before this one.
        step(9, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        neighbours(M8.class, M9.class, R.string.z43);
    }
}
