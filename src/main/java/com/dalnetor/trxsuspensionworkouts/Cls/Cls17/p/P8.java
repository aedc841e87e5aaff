/*
 * Sets up a rest step of the Cl17Act routine by calling three inherited StepActivity setters from
 * its constructor, placing it between M7 and M8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.Cl17Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.DialogInfoClases17NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl17Act: rest before exercise 8 of 10, z43, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl17Act.class, DialogInfoClases17NoEquip::new, R.drawable.clases_17, 10, false);
        // The arguments match M8's step call except for true in place of false. The z53 passed to
        // neighbours below is M7's exercise, the step just before this one.
        step(8, true, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        neighbours(M7.class, M8.class, R.string.z53);
    }
}
